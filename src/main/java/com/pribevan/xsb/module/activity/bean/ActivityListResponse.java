/*
 * Response whose activity field holds the rows of an activity list as ActivityBean items.
 */
package com.pribevan.xsb.module.activity.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class ActivityListResponse extends BaseBeanResponse {

	public List<ActivityBean> activity;

}
