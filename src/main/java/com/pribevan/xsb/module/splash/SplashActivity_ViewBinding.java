/*
 * Butter Knife binding that connects the skip label and the ad image to SplashActivity.onClick.
 * Both views are required, so a layout missing either id fails during construction. The listeners
 * are debouncing, so rapid repeat taps collapse into a single onClick. unbind removes both
 * listeners and clears the references, and calling it a second time throws.
 */
package com.pribevan.xsb.module.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvJumpView;

  private View imageAdView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_ad, "method 'onClick'");
    imageAdView = view;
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
    // target doubles as the bound flag, so it is cleared first and any later unbind hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    imageAdView.setOnClickListener(null);
    imageAdView = null;
  }
}
