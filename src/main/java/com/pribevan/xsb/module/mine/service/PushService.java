/*
 * A push Service that refuses binding and offers one static helper to register a push client id
 * with the server. The helper sends the request on the IO scheduler and ignores both the result
 * and any error.
 */
package com.pribevan.xsb.module.mine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.pribevan.xsb.module.login.request.BindClientIdRequest;
import com.pribevan.xsb.network.RetrofitManager;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个推推送服务（由推送 SDK 启动）
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 把本机的个推 client id 交给服务端，记在当前登录用户名下；空 id 不发
     */
    public static void bindClientId(String clientId) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        RetrofitManager.getApiService().bindClientId(new BindClientIdRequest(clientId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    // Both consumers are empty. Passing an error consumer still matters, because
                    // without one RxJava sends a failure to its global error handler.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }
}
