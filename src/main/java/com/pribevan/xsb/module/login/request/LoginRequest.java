/*
 * Carries the phone number and password for a password sign-in, stored exactly as passed, without
 * trimming or checks.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 手机号密码登录入参
 */
public class LoginRequest extends BaseRequest {
    public String phone;
    public String password;

    public LoginRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
