/*
 * type takes one of the three constants below, and RegisterPresenter sends TYPE_REGISTER; neither
 * the phone nor the type is checked here.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 发送短信验证码入参，type 为用途
 */
public class CaptchaRequest extends BaseRequest {
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_RESET = "reset";
    public static final String TYPE_BIND = "bind";

    public String phone;
    public String type;

    public CaptchaRequest(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }
}
