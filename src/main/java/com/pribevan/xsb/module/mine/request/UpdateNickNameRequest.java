/*
 * Wraps the new nickname in a request object; the constructor sets its only field.
 */
package com.pribevan.xsb.module.mine.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 修改昵称入参
 */
public class UpdateNickNameRequest extends BaseRequest {
    public String nickName;

    public UpdateNickNameRequest(String nickName) {
        this.nickName = nickName;
    }
}
