/*
 * Stand-in for the old Weibo share SDK's BaseRequest (com.sina.weibo.sdk.api.share).
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
