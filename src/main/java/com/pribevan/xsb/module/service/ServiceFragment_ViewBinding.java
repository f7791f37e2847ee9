/*
 * Links ServiceFragment's rvAffair and atvNotice fields to the views with ids rv_affair and
 * atv_notice inside the given source view. There is no one-argument constructor, so the caller
 * supplies the root. unbind clears the stored target and then both fields, and a second unbind
 * throws IllegalStateException.
 */
package com.pribevan.xsb.module.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.AutoTextView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // fragment layout must contain both views.
    target.rvAffair = Utils.findRequiredViewAsType(source, R.id.rv_affair, "field 'rvAffair'", XRecycleView.class);
    target.atvNotice = Utils.findRequiredViewAsType(source, R.id.atv_notice, "field 'atvNotice'", AutoTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here and does not touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAffair = null;
    target.atvNotice = null;
  }
}
