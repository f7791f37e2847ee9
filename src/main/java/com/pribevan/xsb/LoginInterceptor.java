/*
 * ARouter runs this interceptor on navigations, and it either lets each one proceed or stops it.
 */
package com.pribevan.xsb;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.utils.Router;

/**
 * 路由拦截：extras = 1 的页面需要登录，未登录时打开登录页
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Short-circuit: pages whose extra is not 1 pass without checkLogin being called.
        if (postcard.getExtra() != 1 || Router.getInstance().checkLogin(ActivityManager.getInstance().getCurrentActivity(), -1)) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(null);
        }
    }

    @Override
    public void init(Context context) {
    }
}
