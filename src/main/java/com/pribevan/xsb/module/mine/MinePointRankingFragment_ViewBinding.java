/*
 * Binds MinePointRankingFragment's list field to its view by id and clears it in unbind, which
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

public class MinePointRankingFragment_ViewBinding implements Unbinder {
  private MinePointRankingFragment target;

  @UiThread
  public MinePointRankingFragment_ViewBinding(MinePointRankingFragment target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the layout lacks this id or the view is
    // not an XRecycleView.
    target.mPointRankingList = Utils.findRequiredViewAsType(source, R.id.point_ranking_list, "field 'mPointRankingList'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePointRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointRankingList = null;
  }
}
