/*
 * Callbacks through which a forgot-password presenter drives its screen: starting and ending the
 * captcha countdown, keeping the captcha token, showing input or request errors, and reporting a
 * changed password or a sign-in. onLoginSuccess has the same signature as on the other login
 * views.
 */
package com.pribevan.xsb.module.login.view;

import android.app.Activity;

import com.pribevan.xsb.module.login.bean.UserBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 忘记密码页
 */
public interface ForgetPwdView {
    Activity getActivity();

    void startCountDown();

    void onCountDownFinish(String message);

    void setToken(String token);

    void showError(String msg);

    void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform);

    void onRequestError(String msg, int requestCode);

    /**
     * 开始修改密码
     */
    void onPwdChanged();

    void onError(int code, String msg);

    void onSendFinished();
}
