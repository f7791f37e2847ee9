/*
 * Login response holding the server's user fields; the getters expose the id and session id used
 * when the account is saved.
 */
package com.pribevan.xsb.module.login.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

/**
 * 登录结果：用户 id、绑定的手机号、会话 id 和是否已绑定手机（1 是 0 否）
 */
public class UserBean extends BaseBeanResponse {
    public long userId;
    public String phone;
    public String sessionId;
    public int isBind;

    public long getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
