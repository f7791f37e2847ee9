/*
 * Receives a request's parsed response on success, or the thrown error.
 */
package com.pribevan.xsb.callback;

import com.pribevan.xsb.network.base.BaseResponse;

/**
 * RetrofitManager.request 的回调
 */
public interface RequestCallback<T> {
    void onSuccess(BaseResponse<T> response);

    void onError(Throwable throwable);
}
