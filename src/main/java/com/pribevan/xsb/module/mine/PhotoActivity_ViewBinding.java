/*
 * Fills in PhotoActivity's four view fields by id. The PhotoView is also checked by type. A
 * missing id makes the lookup fail. unbind clears all four fields and throws if it is called
 * again.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import uk.co.senab.photoview.PhotoView;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // With only an activity given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoView'", PhotoView.class);
    target.mMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'mMenu'");
    target.mConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm'");
    target.mCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mMenu = null;
    target.mConfirm = null;
    target.mCancel = null;
  }
}
