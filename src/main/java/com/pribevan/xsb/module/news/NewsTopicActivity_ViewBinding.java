/*
 * Binds NewsTopicActivity's three injected fields to views found by id in the source view, after
 * the superclass binding has done its own fields. unbind clears them and then calls the superclass
 * unbind.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class NewsTopicActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
    private NewsTopicActivity target;

    @UiThread
    public NewsTopicActivity_ViewBinding(NewsTopicActivity target) {
        // Without an explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsTopicActivity_ViewBinding(NewsTopicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.xrv_news = Utils.findRequiredViewAsType(source, R.id.xrv_news, "field 'xrv_news'", XRecycleView.class);
        target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
        target.fl_content_img = Utils.findRequiredViewAsType(source, R.id.fl_content_img, "field 'fl_content_img'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsTopicActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrv_news = null;
        target.title_layout = null;
        target.fl_content_img = null;

        super.unbind();
    }
}
