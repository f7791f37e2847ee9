/*
 * Extends the detail screen's binding, so the parent first wires its click listeners on the same
 * root, and then this class assigns thirteen required views of the photo layout to the activity's
 * fields. The photo activity's own target is kept in a separate field because the parent's is
 * private. unbind nulls those fields and only then calls super.unbind, which detaches the parent's
 * listeners. A missing or wrongly typed required view throws while this binding is being
 * constructed.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.MyViewPager;
import com.pribevan.xsb.view.RectProgressView;
import com.pribevan.xsb.view.RoundTextView;
import com.pribevan.xsb.view.ViewDragHelperView;

public class NewsDetail_PhotoActivity_ViewBinding extends NewsDetailActivity_ViewBinding {
  private NewsDetail_PhotoActivity target;

  @UiThread
  public NewsDetail_PhotoActivity_ViewBinding(NewsDetail_PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetail_PhotoActivity_ViewBinding(NewsDetail_PhotoActivity target, View source) {
    // The parent must run first, and it skips any of its four click targets the photo layout
    // lacks.
    super(target, source);

    this.target = target;

    target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", MyViewPager.class);
    target.tv_newsTitle = Utils.findRequiredViewAsType(source, R.id.tv_newsTitle, "field 'tv_newsTitle'", TextView.class);
    target.vdv_drag = Utils.findRequiredViewAsType(source, R.id.vdv_drag, "field 'vdv_drag'", ViewDragHelperView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.fl_progress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'fl_progress'", FrameLayout.class);
    target.rpv_progress = Utils.findRequiredViewAsType(source, R.id.rpv_progress, "field 'rpv_progress'", RectProgressView.class);
    target.rtv_reload = Utils.findRequiredViewAsType(source, R.id.rtv_reload, "field 'rtv_reload'", RoundTextView.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", FrameLayout.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.tv_errorMsg = Utils.findRequiredViewAsType(source, R.id.tv_errorMsg, "field 'tv_errorMsg'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.sl_content = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'sl_content'", ScrollView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetail_PhotoActivity target = this.target;
    // A second unbind throws here, before super.unbind, so the parent's state is not touched
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_image = null;
    target.tv_newsTitle = null;
    target.vdv_drag = null;
    target.view_bg = null;
    target.fl_progress = null;
    target.rpv_progress = null;
    target.rtv_reload = null;
    target.fl_error = null;
    target.img_error = null;
    target.tv_errorMsg = null;
    target.title_layout = null;
    target.sl_content = null;
    target.ll_content = null;

    // Called last so the parent clears its own target and listeners after the subclass fields are
    // gone; the parent's own check guards against a repeated call too.
    super.unbind();
  }
}
