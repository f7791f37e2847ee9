/*
 * Assigns the image viewer's three views from the root on construction and nulls them again on
 * unbind. The required lookups throw if the layout lacks any of the ids or the view has the wrong
 * type, so a bad layout fails at bind time rather than later.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.MyViewPager;
import com.pribevan.xsb.view.ViewDragHelperView;

public class NewsDetailImageActivity_ViewBinding implements Unbinder {
  private NewsDetailImageActivity target;

  @UiThread
  public NewsDetailImageActivity_ViewBinding(NewsDetailImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailImageActivity_ViewBinding(NewsDetailImageActivity target, View source) {
    this.target = target;

    target.vp_newsDetail = Utils.findRequiredViewAsType(source, R.id.vp_newsDetail, "field 'vp_newsDetail'", MyViewPager.class);
    target.vv_content = Utils.findRequiredViewAsType(source, R.id.vv_content, "field 'vv_content'", ViewDragHelperView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the activity's fields are still
    // reachable for nulling.
    NewsDetailImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_newsDetail = null;
    target.vv_content = null;
    target.view_bg = null;
  }
}
