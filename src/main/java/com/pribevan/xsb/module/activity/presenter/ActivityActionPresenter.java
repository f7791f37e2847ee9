/*
 * Sends the detail, sign-up, interest and cancel-interest requests for one activity and reports
 * each result to the attached view. Each method gives execute a service call and a callback. The
 * callback only forwards the result if the current view implements ActivityActionView, so a view
 * of another type gets no callbacks. Failures always pass on both the failure code and the
 * message, so the view can react to specific codes. Because the view is checked inside the
 * callback, it must stay attached until the reply arrives for the result to be shown.
 */
package com.pribevan.xsb.module.activity.presenter;

import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.activity.bean.ActivityDetailBean;
import com.pribevan.xsb.module.activity.bean.ActivityDetailResponse;
import com.pribevan.xsb.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivityInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivitySignUpRequest;
import com.pribevan.xsb.module.activity.request.GetActivityDetailRequest;
import com.pribevan.xsb.network.base.BaseBeanResponse;

/**
 * description：活动操作类
 */
public class ActivityActionPresenter extends BasePresenter {

	///查看详情
	public void loadDetail(GetActivityDetailRequest request) {
		// The view is checked when the reply arrives, not when the request is sent, so detaching
		// the view in between silently drops the result.
		execute(getApi().getActivityDetail(request), new RequestCallback<ActivityDetailResponse>() {
			@Override
			public void onSuccess(ActivityDetailResponse data, int code) {
				// Only the activity field of the response reaches the view.
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).showDetail(data.activity);
				}
			}

			// The failure code is passed on to the view.
			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onDetailFailed(code, msg);
				}
			}
		});
	}

	///活动报名
	public void signUp(ActivitySignUpRequest request) {
		// The server's reply is passed on only on success, as resultMsg, so the view can show the
		// server's own text.
		execute(getApi().signUp(request), new RequestCallback<BaseBeanResponse>() {
			@Override
			public void onSuccess(BaseBeanResponse data, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onSignUpSucceeded(data.resultMsg);
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onSignUpFailed(code, msg);
				}
			}
		});
	}

	///关注
	public void interest(ActivityInterestRequest request) {
		// Uses the same interest service call as ActivityListPresenter, but the failure callback
		// here also carries the failure code.
		execute(getApi().interest(request), new RequestCallback<BaseBeanResponse>() {
			@Override
			public void onSuccess(BaseBeanResponse data, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onInterestSucceeded();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onInterestFailed(code, msg);
				}
			}
		});
	}

	///取消关注
	public void cancelInterest(ActivityCancelInterestRequest request) {
		// Mirrors interest. The view must match each success or failure to the request it sent
		// itself.
		execute(getApi().cancelInterest(request), new RequestCallback<BaseBeanResponse>() {
			@Override
			public void onSuccess(BaseBeanResponse data, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onCancelInterestSucceeded();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityActionView) {
					((ActivityActionView) view).onCancelInterestFailed(code, msg);
				}
			}
		});
	}

	/**
	 * Every failure callback gets the failure code plus the message. Only signUp success carries
	 * text.
	 */
	public interface ActivityActionView {

		///显示活动详情
		void showDetail(ActivityDetailBean bean);

		///显示活动详情失败
		void onDetailFailed(int code, String message);

		///报名失败
		void onSignUpFailed(int code, String message);

		///关注失败
		void onInterestFailed(int code, String message);

		///取消关注失败
		void onCancelInterestFailed(int code, String message);

		///报名成功
		void onSignUpSucceeded(String message);

		///关注成功
		void onInterestSucceeded();

		///取消关注成功
		void onCancelInterestSucceeded();
	}
}
