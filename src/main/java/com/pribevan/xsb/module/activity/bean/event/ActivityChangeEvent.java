/*
 * Immutable event carrying a list row's position and its updated activity bean, so the list can
 * refresh that row.
 */
package com.pribevan.xsb.module.activity.bean.event;

import com.pribevan.xsb.module.activity.bean.ActivityBean;

/**
 * 活动的关注数或关注状态变了：列表更新这一行
 */
public class ActivityChangeEvent {
    public final int position;
    public final ActivityBean bean;

    public ActivityChangeEvent(int position, ActivityBean bean) {
        this.position = position;
        this.bean = bean;
    }
}
