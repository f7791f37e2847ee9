/*
 * Binds the fragment's annotated view fields to views found in the layout and sends clicks on six
 * views to its onClick. It keeps references to those six views so unbind can detach them. The
 * constructor must run before the fragment uses any field. unbind clears fields and listeners
 * once, and a second call throws.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.mine.widget.CustomNestedScrollView;

public class MineNewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks bindings that are already released.
   */
  private MineNewFragment target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View ivMessageView;
  private View tvMarketView;
  private View tvRewardView;
  private View tvSignView;
  private View tvSettingsView;
  private View tvFeedbackView;

  @UiThread
  public MineNewFragment_ViewBinding(final MineNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself on the main thread; onClick applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The typed lookups also throw if the view found is not of the expected class.
    target.mSvMenu = Utils.findRequiredViewAsType(source, R.id.sv_menu, "field 'mSvMenu'", CustomNestedScrollView.class);
    target.mMenuList = Utils.findRequiredView(source, R.id.ll_menu, "field 'mMenuList'");
    target.mSlCard = Utils.findRequiredView(source, R.id.sl_card, "field 'mSlCard'");
    target.mRlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'mRlCard'", RelativeLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'mIvHeader'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mTvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'mTvPoints'", TextView.class);
    target.mPullDog = Utils.findRequiredView(source, R.id.ll_dog, "field 'mPullDog'");
    target.mIvDog = Utils.findRequiredViewAsType(source, R.id.iv_dog, "field 'mIvDog'", ImageView.class);
    // The other five click-only views share the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_market, "method 'onClick'");
    tvMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onClick'");
    tvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MineNewFragment target = this.target;
    // A second unbind fails rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's view references; code that reads them after this
    // sees null.
    target.mIvMessage = null;
    target.mSvMenu = null;
    target.mMenuList = null;
    target.mSlCard = null;
    target.mRlCard = null;
    target.mIvHeader = null;
    target.mTvNick = null;
    target.mTvInfo = null;
    target.mTvGrade = null;
    target.mTvGradeName = null;
    target.mTvPoints = null;
    target.mPullDog = null;
    target.mIvDog = null;

    // Detaches each listener so these views no longer call back into the fragment.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvMarketView.setOnClickListener(null);
    tvMarketView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}
