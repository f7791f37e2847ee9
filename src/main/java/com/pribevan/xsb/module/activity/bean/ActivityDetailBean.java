/*
 * Full details of one activity, as carried by ActivityDetailResponse, held in public fields. It is
 * Serializable with a fixed serialVersionUID of 1, so serialized copies stay readable while the
 * fields are unchanged.
 */
package com.pribevan.xsb.module.activity.bean;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int id;
	
	public String name;
	public String imageUrl;
	public String details;
	public String address;
	public long startTime;
	public long endTime;
	public long signUpStartTime;
	public long signUpEndTime;
	/**
	 * The Sign up.
	 */
	public int signUp;
	/**
	 * 分享url
	 */
	public String shareUrl;
	
	/**
	 * 活动状态
	 * 0：预热，1：报名中，2：未开始，3：活动中，4：已结束
	 */
	public int status;

	//是否已收藏（关注）；0未收藏，1已收藏
	public int isInterested;

	//活动关注人数
	public int interest;

}
