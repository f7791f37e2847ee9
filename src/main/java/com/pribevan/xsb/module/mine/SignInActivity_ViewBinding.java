/*
 * ButterKnife binding for SignInActivity. The constructor finds the seven sign-in text views in
 * source and assigns them to the activity's fields, and unbind sets them back to null. No click
 * listeners are bound, so unbind only clears the fields and the target; a second call throws
 * because target is already null.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'mDayTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'mDateTv'", TextView.class);
    target.mLunarTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_lunar, "field 'mLunarTv'", TextView.class);
    target.mSuitsTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_suits, "field 'mSuitsTv'", TextView.class);
    target.mAvoidsTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_avoids, "field 'mAvoidsTv'", TextView.class);
    target.mSerialDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_serial_days, "field 'mSerialDaysTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTv = null;
    target.mDateTv = null;
    target.mLunarTv = null;
    target.mSuitsTv = null;
    target.mAvoidsTv = null;
    target.mSerialDaysTv = null;
    target.mTipTv = null;
  }
}
