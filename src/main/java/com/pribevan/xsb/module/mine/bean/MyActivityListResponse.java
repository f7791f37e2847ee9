/*
 * Response type whose myInterest field carries a list of ActivityBean, in addition to
 * BaseBeanResponse's fields.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

/**
 * @Description: 我的活动
 */
public class MyActivityListResponse extends BaseBeanResponse {
    public List<ActivityBean> myInterest;
}
