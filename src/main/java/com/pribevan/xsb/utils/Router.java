/*
 * Singleton wrapper over ARouter. Each method builds a Postcard for a route path, may add extras
 * under fixed keys, and then navigates. It navigates either plainly or from an activity with a
 * request code, so the result comes back to that activity. checkLogin reads the current user from
 * the service config and, when no one is logged in, opens the login route for a result instead.
 */
package com.pribevan.xsb.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.bean.UserInfo;

import java.util.ArrayList;

/**
 * 页面跳转：对 ARouter 的简单封装
 */
public class Router {

    /**
     * 传递对象的参数名，与 @Autowired 读取的 "bean" 一致
     */
    public static final String KEY_BEAN = "bean";
    /** 图片地址列表 */
    public static final String EXTRA_URLS = "urls";
    /** 当前图片位置 */
    public static final String EXTRA_INDEX = "index";

    /**
     * Route of the login screen that checkLogin opens.
     */
    private static final String LOGIN_PATH = "/module/service/LoginActivity";

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final Router instance = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * 带上图片地址列表
     */
    public Postcard build(String path, ArrayList<String> urls) {
        return build(path).withStringArrayList(EXTRA_URLS, urls);
    }

    public void navigate(String path) {
        build(path).navigation();
    }

    public void navigate(String path, Bundle extras) {
        // with adds every entry of the bundle to the postcard's extras.
        build(path).with(extras).navigation();
    }

    /**
     * 对象放在 KEY_BEAN 下，可为 null
     */
    public void navigate(String path, Parcelable bean) {
        build(path).withParcelable(KEY_BEAN, bean).navigation();
    }

    /**
     * The request code goes with the activity, so the answer arrives in that activity's
     * onActivityResult.
     */
    public void navigate(Activity activity, String path, int requestCode) {
        build(path).navigation(activity, requestCode);
    }

    public void navigate(Activity activity, String path, Bundle extras, int requestCode) {
        build(path).with(extras).navigation(activity, requestCode);
    }

    /**
     * 带对象打开页面并等待返回结果
     */
    public void openForResult(Activity activity, String path, Parcelable bean, int requestCode) {
        build(path).withParcelable(KEY_BEAN, bean).navigation(activity, requestCode);
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public boolean checkLogin(Activity activity, int requestCode) {
        // A null user and a user whose isLogin is false both count as logged out.
        UserInfo user = Constants.ServiceSwitchConfig.userInfo;
        if (user != null && user.isLogin) {
            return true;
        }
        // The caller learns the login outcome later, from onActivityResult with this request code.
        navigate(activity, LOGIN_PATH, requestCode);
        return false;
    }
}
