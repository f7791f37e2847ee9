/*
 * Fills in MineRewardTaskActivity's list and error view fields by id, and clears them again in
 * unbind. The lookup fails through Utils.findRequiredView if either id is missing from the layout.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class MineRewardTaskActivity_ViewBinding implements Unbinder {
  private MineRewardTaskActivity target;

  @UiThread
  public MineRewardTaskActivity_ViewBinding(MineRewardTaskActivity target) {
    // With only an activity given, the lookup searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRewardTaskActivity_ViewBinding(MineRewardTaskActivity target, View source) {
    this.target = target;

    target.mLvTasks = Utils.findRequiredViewAsType(source, R.id.lv_reward, "field 'mLvTasks'", ListView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.ll_error, "field 'mErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRewardTaskActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvTasks = null;
    target.mErrorView = null;
  }
}
