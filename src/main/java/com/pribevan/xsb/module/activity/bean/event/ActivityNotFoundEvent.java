/*
 * Immutable event naming the list position of an activity that no longer exists.
 */
package com.pribevan.xsb.module.activity.bean.event;

/**
 * 活动已下架：列表去掉这一行
 */
public class ActivityNotFoundEvent {
    public final int position;

    public ActivityNotFoundEvent(int position) {
        this.position = position;
    }
}
