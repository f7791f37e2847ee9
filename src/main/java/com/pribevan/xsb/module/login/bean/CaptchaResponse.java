/*
 * Response to a code send, holding the token that later requests send back.
 */
package com.pribevan.xsb.module.login.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

/**
 * 验证码已发送；注册、重置密码时带回 token
 */
public class CaptchaResponse extends BaseBeanResponse {
    public String token;
}
