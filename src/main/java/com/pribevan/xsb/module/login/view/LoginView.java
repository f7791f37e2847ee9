/*
 * Callbacks for the sign-in screen: getActivity gives the context for resources, showError and
 * onLoginError report the two kinds of failure, and onLoginSuccess covers both phone and
 * third-party sign-in.
 */
package com.pribevan.xsb.module.login.view;

import android.app.Activity;

import com.pribevan.xsb.module.login.bean.UserBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录页
 */
public interface LoginView {
    Activity getActivity();

    /**
     * 输入有误，显示在输入框下方
     */
    void showError(String errorMessage);

    /**
     * isThirdPartyLogin: 第三方登录；platform 为第三方平台，手机登录为 null
     */
    void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform);

    void onLoginError(String errorMsg, int errorCode);

    /**
     * 0 关闭加载框，其他显示“正在登录”
     */
    void setLoading(int loading);
}
