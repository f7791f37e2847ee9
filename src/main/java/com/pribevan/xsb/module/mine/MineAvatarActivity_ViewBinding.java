/*
 * Binds MineAvatarActivity's pager, dot row, group strip and confirm button from a root view, and
 * routes confirm taps to the activity's onClick. unbind later clears the fields and that listener.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.MyViewPager;

public class MineAvatarActivity_ViewBinding implements Unbinder {
  private MineAvatarActivity target;

  private View confirmView;

  @UiThread
  public MineAvatarActivity_ViewBinding(MineAvatarActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAvatarActivity_ViewBinding(final MineAvatarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // the wrong type, rather than leaving a null field.
    target.mAvatarPager = Utils.findRequiredViewAsType(source, R.id.vp_avatar, "field 'mAvatarPager'", MyViewPager.class);
    target.mPageDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'mPageDots'", LinearLayout.class);
    target.mGroupContainer = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'mGroupContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = view;
    confirmView = view;
    // The library's debouncing listener sits on top of the isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAvatarActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarPager = null;
    target.mPageDots = null;
    target.mGroupContainer = null;
    target.mSubmit = null;

    // Removing the listener means a late click can no longer reach the released activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
