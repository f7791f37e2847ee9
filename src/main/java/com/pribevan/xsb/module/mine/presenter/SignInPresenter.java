/*
 * Runs the sign-in request through BasePresenter's execute and gives the returned calendar to the
 * attached SignInActivity's showCalendar.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.SignInActivity;
import com.pribevan.xsb.module.mine.bean.SignInCalendarBean;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ToastUtil;

/**
 * 签到：一次请求签到今天（已签到则不再加分）并取回签到日历
 */
public class SignInPresenter extends BasePresenter<SignInActivity> {

    public void signIn() {
        execute(getApi().signIn(), new RequestCallback<SignInCalendarBean>() {
            @Override
            public void onSuccess(SignInCalendarBean data, int code) {
                view.showCalendar(data);
            }

            @Override
            public void onError(String msg, int code) {
                // On error only a toast of msg is shown and showCalendar is not called, so the
                // screen keeps what it already had.
                ToastUtil.show(msg);
            }
        });
    }
}
