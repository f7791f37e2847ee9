/*
 * Stand-in for the old Weibo share SDK's BaseResponse (com.sina.weibo.sdk.api.share): the answer
 * of the Weibo app to a request, which never comes here.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
}
