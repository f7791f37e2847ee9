/*
 * Callback delivering a tapped item, its position and view.
 */
package com.pribevan.xsb.module.activity.widget;

import android.view.View;

/**
 * 单个条目的点击事件监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position, View view);
}
