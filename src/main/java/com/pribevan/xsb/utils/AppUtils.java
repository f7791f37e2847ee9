/*
 * Keeps launch and login state in private static fields and logs each change. Removed news items
 * are posted on the default EventBus so list screens can react.
 */
package com.pribevan.xsb.utils;

import com.pribevan.xsb.module.news.bean.NewsBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用状态与全局通知
 */
public class AppUtils {

    private static int launchState;
    private static int loginState;

    /**
     * 启动页状态值
     */
    public static void setLaunchState(int state) {
        launchState = state;
        LogUtils.d("launchState=" + launchState);
    }

    /**
     * 登录状态，1 为已登录
     */
    public static void notifyLoginState(int state) {
        loginState = state;
        LogUtils.d("loginState=" + loginState);
    }

    /**
     * 稿件已被删除，通知列表移除
     */
    public static void onNewsRemoved(NewsBean newsBean) {
        if (newsBean != null) {
            // The bean itself is the event, so subscribers receive it by its NewsBean type.
            EventBus.getDefault().post(newsBean);
        }
    }
}
