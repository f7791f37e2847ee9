/*
 * Response that carries a single activity's details in the activity field, alongside what
 * BaseBeanResponse holds.
 */
package com.pribevan.xsb.module.activity.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

public class ActivityDetailResponse extends BaseBeanResponse {
    
    public ActivityDetailBean activity;

}
