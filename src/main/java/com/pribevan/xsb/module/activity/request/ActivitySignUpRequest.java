/*
 * Request body for signing up to an activity, carrying the activity id and the phone number and
 * name as given.
 */
package com.pribevan.xsb.module.activity.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 报名请求：活动id、手机号、姓名
 */
public class ActivitySignUpRequest extends BaseRequest {
    public int id;
    public String phone;
    public String name;

    public ActivitySignUpRequest(int id, String phone, String name) {
        this.id = id;
        this.phone = phone;
        this.name = name;
    }
}
