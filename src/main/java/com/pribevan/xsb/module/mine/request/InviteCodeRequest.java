/*
 * Wraps the invitation code the user typed in a request object with one field.
 */
package com.pribevan.xsb.module.mine.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 填写邀请码入参
 */
public class InviteCodeRequest extends BaseRequest {
    public String invitationCode;

    public InviteCodeRequest(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
