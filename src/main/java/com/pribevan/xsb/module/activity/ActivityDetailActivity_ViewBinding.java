/*
 * Connects an ActivityDetailActivity to its layout: the constructor looks up thirteen views by id,
 * stores each in the matching target field, and hooks mActivityFocusTv and mBaomingBtn to the
 * activity's onClick through ButterKnife's debouncing listener. unbind reverses this by nulling
 * every field and detaching both listeners. Whether the binding is still live is marked only by
 * the target reference, so each binding can be unbound once.
 */
package com.pribevan.xsb.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.activity.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * desc: 活动详情
 */

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the btn_baoming view.
   */
  private View baomingView;

  /**
   * Kept only so unbind can remove the click listener set on the tv_activity_focus view.
   */
  private View activityFocusView;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Searches from the window's decor view, so this form works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_img, "field 'mActivityImage'", ImageView.class);
    target.mActivityTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mActivityTitleTv'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent. The found view is then cast to TextView, which fails with the same kind of message
    // if its type differs.
    view = Utils.findRequiredView(source, R.id.tv_activity_focus, "field 'mActivityFocusTv' and method 'onClick'");
    target.mActivityFocusTv = Utils.castView(view, R.id.tv_activity_focus, "field 'mActivityFocusTv'", TextView.class);
    activityFocusView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable step has run
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBaomingTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_baoming_time, "field 'mBaomingTimeTv'", TextView.class);
    target.mActivityTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mActivityTimeTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mActivityStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_activity_status, "field 'mActivityStatusLayout'", LinearLayout.class);
    target.mActivityStatusImage = Utils.findRequiredViewAsType(source, R.id.iv_activity_status, "field 'mActivityStatusImage'", ImageView.class);
    target.mActivityStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mActivityStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_baoming, "field 'mBaomingBtn' and method 'onClick'");
    target.mBaomingBtn = Utils.castView(view, R.id.btn_baoming, "field 'mBaomingBtn'", Button.class);
    baomingView = view;
    // Same debounced forwarding as the focus view. The activity's onClick tells the two apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityImage = null;
    target.mActivityTitleTv = null;
    target.mActivityFocusTv = null;
    target.mBaomingTimeTv = null;
    target.mActivityTimeTv = null;
    target.mAddressTv = null;
    target.mWebView = null;
    target.mActivityStatusLayout = null;
    target.mActivityStatusImage = null;
    target.mActivityStatusTextView = null;
    target.mBaomingBtn = null;
    target.mMultiStateView = null;
    target.mPtrFrameLayout = null;

    // The saved view references are needed here because the matching target fields were nulled
    // just above.
    activityFocusView.setOnClickListener(null);
    activityFocusView = null;
    baomingView.setOnClickListener(null);
    baomingView = null;
  }
}
