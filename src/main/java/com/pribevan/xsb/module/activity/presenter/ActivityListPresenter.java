/*
 * Loads the activity list and sends interest and cancel-interest requests for list rows, reporting
 * each result to the attached view. Every callback checks that the current view implements
 * ActivityListView before forwarding, so other views get nothing. Unlike ActivityActionPresenter,
 * failures pass on only the message and drop the failure code. The list fragment updates rows
 * before sending interest requests, so the success callbacks here need no data.
 */
package com.pribevan.xsb.module.activity.presenter;

import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.bean.ActivityListResponse;
import com.pribevan.xsb.module.activity.request.ActivityCancelInterestRequest;
import com.pribevan.xsb.module.activity.request.ActivityInterestRequest;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * description：活动列表相关操作类
 */
public class ActivityListPresenter extends BasePresenter {
	///获取活动列表
	public void loadActivities() {
		// Each call sends a new request; nothing stops two loads from running at once when
		// refreshes overlap.
		execute(getApi().getActivities(), new RequestCallback<ActivityListResponse>() {
			@Override
			public void onSuccess(ActivityListResponse data, int code) {
				// The activity field may be null or empty, and the view must handle both.
				if (view instanceof ActivityListView) {
					((ActivityListView) view).showActivities(data.activity);
				}
			}

			// Only the message is passed on. The failure code is dropped here, unlike in
			// ActivityActionPresenter.
			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityListView) {
					((ActivityListView) view).onLoadFailed(msg);
				}
			}
		});
	}

	///关注
	public void requestInterest(ActivityInterestRequest request) {
		// The response body is dropped on success; only the fact that it succeeded reaches the
		// view.
		execute(getApi().interest(request), new RequestCallback<BaseBeanResponse>() {
			@Override
			public void onSuccess(BaseBeanResponse data, int code) {
				if (view instanceof ActivityListView) {
					((ActivityListView) view).onInterestSucceeded();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityListView) {
					((ActivityListView) view).onInterestFailed(msg);
				}
			}
		});
	}

	///取消关注
	public void requestCancelInterest(ActivityCancelInterestRequest request) {
		// Same shape as requestInterest but with the cancel service call and callbacks.
		execute(getApi().cancelInterest(request), new RequestCallback<BaseBeanResponse>() {
			@Override
			public void onSuccess(BaseBeanResponse data, int code) {
				if (view instanceof ActivityListView) {
					((ActivityListView) view).onCancelInterestSucceeded();
				}
			}

			@Override
			public void onFailure(String msg, int code) {
				if (view instanceof ActivityListView) {
					((ActivityListView) view).onCancelInterestFailed(msg);
				}
			}
		});
	}

	/**
	 * Failure callbacks get only a message; success callbacks get nothing.
	 */
	public interface ActivityListView {
		///显示活动列表
		void showActivities(List<ActivityBean> items);

		///活动列表请求失败
		void onLoadFailed(String errorMessage);

		///关注失败
		void onInterestFailed(String errorMessage);

		///取消关注失败
		void onCancelInterestFailed(String errorMessage);

		///关注成功
		void onInterestSucceeded();

		///取消关注成功
		void onCancelInterestSucceeded();

	}
}
