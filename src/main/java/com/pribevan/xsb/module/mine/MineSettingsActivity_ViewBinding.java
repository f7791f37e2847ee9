/*
 * Connects MineSettingsActivity's view fields and its onClick method to the layout. Three fields
 * are looked up by id. Four views, the wifi switch, the logout text, the cache-size row and the
 * about text, get DebouncingOnClickListener wrappers that forward to target.onClick. Those four
 * views are kept here so unbind can remove their listeners. unbind clears the fields and listeners
 * and may run only once.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
  private MineSettingsActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View wifiView;
  private View logoutView;
  private View sizeView;
  private View aboutView;

  @UiThread
  public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves as both the field and the click source; the message names both uses in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_wifi, "field 'mIvWifiOnly' and method 'onClick'");
    target.mIvWifiOnly = Utils.castView(view, R.id.iv_wifi, "field 'mIvWifiOnly'", ImageView.class);
    wifiView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another. The
    // activity's own ClickUtils.isFastClick check runs after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_size and tv_about are bound for clicks only and have no field.
    view = Utils.findRequiredView(source, R.id.ll_size, "method 'onClick'");
    sizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWifiOnly = null;
    target.mTvCacheSize = null;
    target.mTvLogout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    wifiView.setOnClickListener(null);
    wifiView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    sizeView.setOnClickListener(null);
    sizeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
