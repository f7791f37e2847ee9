/*
 * Binds NewsTabFragment's list, progress view and progress container fields to views found by id,
 * and nulls them again on unbind.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.RectProgressView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class NewsTabFragment_ViewBinding implements Unbinder {
    private NewsTabFragment target;

    @UiThread
    public NewsTabFragment_ViewBinding(NewsTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.xrv_news = Utils.findRequiredViewAsType(source, R.id.xrv_news, "field 'xrv_news'", XRecycleView.class);
        target.rpv_progress = Utils.findRequiredViewAsType(source, R.id.rpv_progress, "field 'rpv_progress'", RectProgressView.class);
        target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsTabFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views.
        target.xrv_news = null;
        target.rpv_progress = null;
        target.fl_progress = null;
    }
}
