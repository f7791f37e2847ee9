/*
 * Binds a PointShoppingActivity's views for ButterKnife. The constructor finds the back layout,
 * container, close image and title text under the source view, stores them in the screen's fields,
 * and routes taps on back and close to the screen's onClick. unbind reverses this and may run only
 * once.
 */
package com.pribevan.xsb.module.mine;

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

public class PointShoppingActivity_ViewBinding implements Unbinder {
  private PointShoppingActivity target;

  private View backView;

  private View closeView;

  @UiThread
  public PointShoppingActivity_ViewBinding(PointShoppingActivity target) {
    // With no source view given, lookups search the whole window from its decor view, so the
    // layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointShoppingActivity_ViewBinding(final PointShoppingActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(view, R.id.layout_back, "field 'mBackLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = Utils.castView(view, R.id.iv_close, "field 'mCloseImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail the check above.
    this.target = null;

    target.mBackLayout = null;
    target.mContainer = null;
    target.mCloseImg = null;
    target.mTitleTv = null;

    // backView and closeView are kept only so their listeners can be removed here.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
