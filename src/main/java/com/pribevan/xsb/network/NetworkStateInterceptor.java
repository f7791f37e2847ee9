/*
 * OkHttp interceptor that, while NetworkStateManager reports itself connected, replaces each
 * response body with a ProgressResponseBody wrapping the original. Otherwise the response passes
 * through unchanged.
 */
package com.pribevan.xsb.network;

import java.io.IOException;

import com.pribevan.xsb.module.mine.bean.ProgressResponseBody;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @描述：进度拦截器
 */

public class NetworkStateInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is sent first; only the returned body is wrapped, so the request itself is
        // never altered.
        Response originalResponse = chain.proceed(chain.request());
        if (NetworkStateManager.getInstance().isConnected()) {
            ProgressResponseBody progress = new ProgressResponseBody(originalResponse.body());
            return originalResponse.newBuilder().body(progress).build();
        }
        return originalResponse;
    }
}
