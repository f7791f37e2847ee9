/*
 * Request body for marking interest in an activity, carrying only the activity id.
 */
package com.pribevan.xsb.module.activity.request;

import com.pribevan.xsb.network.base.BaseRequest;

/**
 * 请求参数：活动id
 */
public class ActivityInterestRequest extends BaseRequest {
    public int id;

    public ActivityInterestRequest(int id) {
        this.id = id;
    }
}
