/*
 * Binds MinePointDetailFragment's list field to its view by id and clears it in unbind, which
 * throws if called a second time.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class MinePointDetailFragment_ViewBinding implements Unbinder {
  private MinePointDetailFragment target;

  @UiThread
  public MinePointDetailFragment_ViewBinding(MinePointDetailFragment target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the layout lacks this id or the view is
    // not an XRecycleView.
    target.mPointDetailList = Utils.findRequiredViewAsType(source, R.id.point_detail_list, "field 'mPointDetailList'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePointDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointDetailList = null;
  }
}
