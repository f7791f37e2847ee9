/*
 * Connects MineInfoActivity to its layout: the constructor looks up the four annotated views and
 * stores them in the activity's fields. It attaches listeners on the header, nickname and phone
 * rows that forward to onClick, and one on the code row that forwards to onLongClick. The row
 * views are kept in fields so unbind can detach exactly those listeners and then clear the
 * activity's fields.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  private View headerView;

  private View nickView;

  private View phoneView;

  private View codeView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or bound to
    // a view of another type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvBindPhone'", TextView.class);
    target.mTvMyCode = Utils.findRequiredViewAsType(source, R.id.tv_my_code, "field 'mTvMyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    headerView = view;
    // DebouncingOnClickListener routes the click to doClick, which sends every row to the
    // activity's single onClick where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "method 'onLongClick'");
    codeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvNick = null;
    target.mTvBindPhone = null;
    target.mTvMyCode = null;

    headerView.setOnClickListener(null);
    headerView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    codeView.setOnLongClickListener(null);
    codeView = null;
  }
}
