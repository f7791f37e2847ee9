/*
 * Turns a list of ActivityBean into rows of the activity layout. Every row gets an
 * ActivityViewHolder that carries the focus-click listener passed to the constructor, so taps on
 * any row's focus control reach that one listener. The view type is ignored, so all rows share one
 * layout.
 */
package com.pribevan.xsb.module.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.adapter.holder.ActivityViewHolder;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;

/**
 * description：活动列表 适配器
 */
public class ActivityListAdapter extends ActivityBaseAdapter<ActivityBean, ActivityViewHolder> {
    private ActivityViewHolder.OnFocusClickListener listener;

    public ActivityListAdapter(ActivityViewHolder.OnFocusClickListener listener) {
        // The listener is kept and given to each holder built later; a null here gives holders a
        // null listener.
        this.listener = listener;
    }

    @Override
    public int getItemLayout(int type) {
        return R.layout.item_activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        return new ActivityViewHolder(view, listener);
    }

    @Override
    public void bindViewHolder(ActivityViewHolder holder, ActivityBean data, int position) {
        // The holder gets the position too, so it can report it back when the focus control is
        // clicked.
        holder.bindData(data, position);
    }
}
