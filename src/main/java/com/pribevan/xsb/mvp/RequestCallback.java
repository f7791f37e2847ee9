package com.pribevan.xsb.mvp;

/**
 * 请求结果回调。成功时带结果码；失败时带提示与错误码：服务端的 resultCode、HTTP 状态码，
 * 或网络错误 -101（无法连接）、-102（超时）、-103（其他）。
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(T data, int code);

    /**
     * The presenter base calls this on every failure; by default it hands on to onError.
     */
    public void onFailure(String msg, int code) {
        onError(msg, code);
    }

    public void onError(String msg, int code) {
    }
}
