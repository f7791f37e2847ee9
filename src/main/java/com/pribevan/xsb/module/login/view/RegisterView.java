/*
 * Callbacks that RegisterPresenter drives. After a captcha is sent it calls setCaptchaToken and
 * then onCaptchaSent, and on a network failure it calls onRequestError and then resetSendState.
 * After a successful register it calls onRegisterSuccess and then, once the follow-up sign-in
 * succeeds, onLoginSuccess.
 */
package com.pribevan.xsb.module.login.view;

import android.app.Activity;

import com.pribevan.xsb.module.login.bean.UserBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 注册页
 */
public interface RegisterView {
    Activity getActivity();

    void onCaptchaSent();

    /**
     * 倒计时结束或发送失败，发送按钮恢复为 text
     */
    void onCountdownFinished(String text);

    void setCaptchaToken(String token);

    void showError(String errorMessage);

    void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform);

    void onRequestError(String errorMsg, int errorCode);

    void onRegisterSuccess(String toastContent);

    void onRegisterError(String errorMsg);

    void resetSendState();
}
