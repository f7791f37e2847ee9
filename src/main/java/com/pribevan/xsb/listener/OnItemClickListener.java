/*
 * Callback for a row click, given the row view, its adapter position and its item.
 */
package com.pribevan.xsb.listener;

import android.view.View;

/**
 * 列表条目点击
 */
public interface OnItemClickListener<T> {

    void onItemClick(View itemView, int position, T item);
}
