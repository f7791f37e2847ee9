/*
 * Stand-in for the old Weibo share SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): what one
 * share request carries.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
