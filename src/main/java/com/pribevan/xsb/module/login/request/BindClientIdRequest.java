/*
 * Holds one value, the push client id, in a BaseRequest for the binding call; the constructor just
 * stores it.
 */
package com.pribevan.xsb.module.login.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 个推 client id 绑定到当前用户
 */
public class BindClientIdRequest extends BaseRequest {
    public String clientId;

    public BindClientIdRequest(String clientId) {
        this.clientId = clientId;
    }
}
