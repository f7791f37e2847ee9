/*
 * Envelope with one typed payload, read after execute reports success.
 */
package com.pribevan.xsb.network.base;

/**
 * 带数据对象的响应
 */
public class BaseResponse<T> extends BaseBeanResponse {
    public T data;
}
