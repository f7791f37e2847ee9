/*
 * Serves both register and reset; RegisterPresenter fills token with the value it stored on the
 * view from the captcha response, and none of the four values is checked here.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 注册与重置密码入参：验证码、发送验证码时拿到的 token、手机号和（新）密码
 */
public class RegisterRequest extends BaseRequest {
    public String token;
    public String captcha;
    public String phone;
    public String password;

    public RegisterRequest(String token, String captcha, String phone, String password) {
        this.token = token;
        this.captcha = captcha;
        this.phone = phone;
        this.password = password;
    }
}
