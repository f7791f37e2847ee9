/*
 * Binds NewsFragment's three view fields to views found by id in the given layout, and clears them
 * again on unbind.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.tab.TabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, quoting
        // the field name in the error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'mViewPager'", ViewPager.class);
        target.image_tab = Utils.findRequiredViewAsType(source, R.id.image_tab, "field 'image_tab'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind fails rather than doing nothing, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.image_tab = null;
    }
}
