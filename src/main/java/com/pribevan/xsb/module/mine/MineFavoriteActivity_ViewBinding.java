/*
 * Binds MineFavoriteActivity's XRecycleView field from a root view and clears it again in unbind.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

public class MineFavoriteActivity_ViewBinding implements Unbinder {
  private MineFavoriteActivity target;

  @UiThread
  public MineFavoriteActivity_ViewBinding(MineFavoriteActivity target) {
    // The decor view is used as the root, so rv_list is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFavoriteActivity_ViewBinding(MineFavoriteActivity target, View source) {
    this.target = target;

    // Throws with the field name if rv_list is missing or is not an XRecycleView.
    target.mXrvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mXrvFavorite'", XRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFavoriteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrvFavorite = null;
  }
}
