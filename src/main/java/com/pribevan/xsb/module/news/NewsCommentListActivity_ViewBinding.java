/*
 * Binds NewsCommentListActivity's comment list and bottom bar on top of the parent's bindings.
 * unbind clears these fields before letting the parent clear its own.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class NewsCommentListActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsCommentListActivity target;

  @UiThread
  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentListActivity_ViewBinding(NewsCommentListActivity target, View source) {
    // The parent binds NewsDetailActivity's views first, so its fields are set before these.
    super(target, source);

    this.target = target;

    target.xrv_Comment = Utils.findRequiredViewAsType(source, R.id.xrv_Comment, "field 'xrv_Comment'", XRecycleView.class);
    target.ll_newsDetail_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_newsDetail_Bottom, "field 'll_newsDetail_Bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_Comment = null;
    target.ll_newsDetail_Bottom = null;

    // The parent unbind runs last; a second call throws at the null check above before reaching
    // it.
    super.unbind();
  }
}
