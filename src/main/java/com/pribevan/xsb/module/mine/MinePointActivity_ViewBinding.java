/*
 * Connects MinePointActivity's annotated view fields and its onClick handler to views in a layout.
 * The constructors look up each required view by id and cast it to the field's type. The two
 * header layouts get debounced listeners that forward to onClick, which switches on the view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pribevan.xsb.R;
import com.pribevan.xsb.view.WaveView;

public class MinePointActivity_ViewBinding implements Unbinder {
  private MinePointActivity target;

  private View goExchangeView;

  private View earnPointView;

  @UiThread
  public MinePointActivity_ViewBinding(MinePointActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePointActivity_ViewBinding(final MinePointActivity target, View source) {
    this.target = target;

    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'mWaveView'", WaveView.class);
    target.mTotalPointTv = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'mTotalPointTv'", TextView.class);
    target.mTodayPointTv = Utils.findRequiredViewAsType(source, R.id.tv_today_point, "field 'mTodayPointTv'", TextView.class);
    // The view is kept in a field only so unbind can remove its listener later.
    goExchangeView = Utils.findRequiredView(source, R.id.layout_go_exchange, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run its reset, so
    // a fast double tap calls onClick once.
    goExchangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    earnPointView = Utils.findRequiredView(source, R.id.layout_earn_point, "method 'onClick'");
    earnPointView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePointActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.mWaveView = null;
    target.mTotalPointTv = null;
    target.mTodayPointTv = null;

    // Removing the listeners drops the activity reference that the anonymous listener classes
    // hold.
    goExchangeView.setOnClickListener(null);
    goExchangeView = null;
    earnPointView.setOnClickListener(null);
    earnPointView = null;
  }
}
