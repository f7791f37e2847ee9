/*
 * Binds EditNewTabFragment's views: it finds the tab grid for rcv_tabs and routes back-button
 * clicks to onClick. unbind clears both, so the fragment stops holding the views.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class EditNewTabFragment_ViewBinding implements Unbinder {
  private EditNewTabFragment target;

  private View imbBackView;

  @UiThread
  public EditNewTabFragment_ViewBinding(final EditNewTabFragment target, View source) {
    this.target = target;

    View view;
    target.rcv_tabs = Utils.findRequiredViewAsType(source, R.id.rcv_tabs, "field 'rcv_tabs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
    imbBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling onClick.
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
    EditNewTabFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_tabs = null;

    // Detaches the click listener so the view no longer references the fragment.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
