/*
 * Links CustomizeServiceActivity's rvCustomize field to the view with id rv_customize. The
 * one-argument constructor uses the window's decor view as the root to search. unbind clears both
 * the field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.pribevan.xsb.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class CustomizeServiceActivity_ViewBinding implements Unbinder {
  private CustomizeServiceActivity target;

  @UiThread
  public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizeServiceActivity_ViewBinding(CustomizeServiceActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not a RecyclerView.
    target.rvCustomize = Utils.findRequiredViewAsType(source, R.id.rv_customize, "field 'rvCustomize'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeServiceActivity target = this.target;
    // The target is cleared before the field, so a repeated call fails here and does not touch the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomize = null;
  }
}
