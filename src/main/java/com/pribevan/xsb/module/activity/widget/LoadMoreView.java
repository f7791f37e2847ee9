/*
 * Centered TextView that shows the load-more text in the hint color and serves as the refresh
 * layout's bottom view by returning itself from getView.
 */
package com.pribevan.xsb.module.activity.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.pribevan.xsb.R;

/**
 * 上拉加载时显示在列表下方的提示
 */
public class LoadMoreView extends TextView implements IBottomView {

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.xrv_loading_more);
        setTextColor(ContextCompat.getColor(context, R.color.xrv_hint_text));
    }

    @Override
    public View getView() {
        return this;
    }
}
