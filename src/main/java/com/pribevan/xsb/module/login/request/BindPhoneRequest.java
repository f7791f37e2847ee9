/*
 * Pairs the phone number with the captcha sent to it, both stored exactly as the constructor gets
 * them, with no checking.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 绑定手机号入参
 */
public class BindPhoneRequest extends BaseRequest {
    public String phone;
    public String captcha;

    public BindPhoneRequest(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }
}
