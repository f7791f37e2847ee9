/*
 * Fetches the activities the user follows and hands the response's myInterest list to the activity
 * screen, or passes it the error message when the request fails.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.MineActivityActivity;
import com.pribevan.xsb.module.mine.bean.MyActivityListResponse;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 我的活动：用户关注的活动
 */
public class MineActivityPresenter extends BasePresenter<MineActivityActivity> {

    public void loadActivities() {
        execute(getApi().getMyActivities(), new RequestCallback<MyActivityListResponse>() {
            @Override
            public void onSuccess(MyActivityListResponse data, int code) {
                // The request takes no page argument, so each call delivers the whole list in one
                // response.
                view.showActivities(data.myInterest);
            }

            @Override
            public void onError(String msg, int code) {
                view.onLoadFailed(msg);
            }
        });
    }
}
