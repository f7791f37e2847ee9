/*
 * Turns a list of ActivityBean into rows of the "my activity" layout. Unlike ActivityListAdapter,
 * its holders get no click listener, and all view types share one layout.
 */
package com.pribevan.xsb.module.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.adapter.holder.MyActivityViewHolder;
import com.pribevan.xsb.module.activity.bean.ActivityBean;
import com.pribevan.xsb.module.activity.widget.ActivityBaseAdapter;

public class MyActivityListAdapter extends ActivityBaseAdapter<ActivityBean, MyActivityViewHolder> {
    @Override
    public int getItemLayout(int type) {
        return R.layout.item_my_activity;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int type) {
        return new MyActivityViewHolder(view);
    }

    @Override
    public void bindViewHolder(MyActivityViewHolder holder, ActivityBean data, int position) {
        // Drawing is left entirely to the holder, which gets both the bean and its position.
        holder.bindData(data, position);
    }
}
