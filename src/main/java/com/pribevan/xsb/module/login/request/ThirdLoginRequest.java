/*
 * All four arguments are strings, so swapping two of them at a call site still compiles; the
 * constructor stores them unchecked in the order platform, uid, nickName, iconUrl.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 第三方登录入参：平台、平台用户 id、昵称和头像
 */
public class ThirdLoginRequest extends BaseRequest {
    public String platform;
    public String uid;
    public String nickName;
    public String iconUrl;

    public ThirdLoginRequest(String platform, String uid, String nickName, String iconUrl) {
        this.platform = platform;
        this.uid = uid;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
    }
}
