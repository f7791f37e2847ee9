/*
 * Binds the activity's progress bar and web view container by view id, looking in the decor view
 * unless another root is given. unbind clears both fields and may be called only once.
 */
package com.pribevan.xsb.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class WebViewH5Activity_ViewBinding implements Unbinder {
  private WebViewH5Activity target;

  @UiThread
  public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewH5Activity_ViewBinding(WebViewH5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has the wrong view type, so a
    // layout change here fails at bind time.
    target.pb_load = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pb_load'", ProgressBar.class);
    target.fl_webView = Utils.findRequiredViewAsType(source, R.id.fl_webView, "field 'fl_webView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewH5Activity target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb_load = null;
    target.fl_webView = null;
  }
}
