/*
 * Binds LinkActivityDetailActivity's container, close image, title and right image by id. Clicks
 * on the close image, the right image and the layout_back view are routed to the activity's single
 * onClick, which picks the action by view id. The three clickable views are kept in private fields
 * so that unbind can detach their listeners after clearing the target's fields.
 */
package com.pribevan.xsb.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

/**
 * desc: 外链显示
 */

public class LinkActivityDetailActivity_ViewBinding implements Unbinder {
  private LinkActivityDetailActivity target;

  /**
   * layout_back has no target field, so this reference is the only handle for removing its
   * listener.
   */
  private View backView;

  private View closeView;

  private View rightView;

  @UiThread
  public LinkActivityDetailActivity_ViewBinding(LinkActivityDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivityDetailActivity_ViewBinding(final LinkActivityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.iv_close, "field 'mCloseImg'", ImageView.class);
    closeView = view;
    // The debouncing listener drops repeat clicks that arrive before its re-enable step runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRightImg' and method 'onClick'");
    target.mRightImg = Utils.castView(view, R.id.iv_right, "field 'mRightImg'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound for this id, but the view is still required, so a missing
    // layout_back throws.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkActivityDetailActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCloseImg = null;
    target.mTitleTv = null;
    target.mRightImg = null;

    // Uses the saved views, because the matching target fields were just nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
