/*
 * Base row holder that binds its annotated views with ButterKnife as soon as it is created, so
 * subclasses can use them in bindData; getContext and getDrawable resolve through the row's own
 * view.
 */
package com.pribevan.xsb.module.activity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表行：绑定视图，按数据填充
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindData(T data, int position);

    public Context getContext() {
        return itemView.getContext();
    }

    public Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }
}
