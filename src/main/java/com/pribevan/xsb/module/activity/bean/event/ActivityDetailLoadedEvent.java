/*
 * Immutable event pairing a loaded activity detail with its list bean, so a subscriber can update
 * that entry's follow state from the detail.
 */
package com.pribevan.xsb.module.activity.bean.event;

import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.bean.ActivityDetailBean;

/**
 * 从“我的活动”打开的详情里关注状态变了
 */
public class ActivityDetailLoadedEvent {
    public final ActivityDetailBean detail;
    public final ActivityBean bean;

    public ActivityDetailLoadedEvent(ActivityDetailBean detail, ActivityBean bean) {
        this.detail = detail;
        this.bean = bean;
    }
}
