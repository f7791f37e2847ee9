/*
 * ButterKnife binding for MineLevelActivity. The constructor finds eleven views in source and
 * stores them in the activity's fields. It keeps the target and the two clickable views so that
 * unbind can find them again later.
 */
package com.pribevan.xsb.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;

/**
 * Binds the level screen's fields and routes its two links to onClick; unbind undoes both.
 */
public class MineLevelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MineLevelActivity target;

  /**
   * Kept only so that unbind can remove the click listeners later.
   */
  private View gainExpView;
  private View gradeIntroductionView;

  @UiThread
  public MineLevelActivity_ViewBinding(MineLevelActivity target) {
    // With no root given, the window's decor view is searched, so this form works only once the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLevelActivity_ViewBinding(final MineLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in the message.
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mTvExpNow = Utils.findRequiredViewAsType(source, R.id.tv_exp_now, "field 'mTvExpNow'", TextView.class);
    target.mTvGradeNow = Utils.findRequiredViewAsType(source, R.id.tv_grade_now, "field 'mTvGradeNow'", TextView.class);
    target.mTvExpLeft = Utils.findRequiredViewAsType(source, R.id.tv_exp_left, "field 'mTvExpLeft'", TextView.class);
    target.mTvExpNext = Utils.findRequiredViewAsType(source, R.id.tv_exp_next, "field 'mTvExpNext'", TextView.class);
    target.mTvGradeNext = Utils.findRequiredViewAsType(source, R.id.tv_grade_next, "field 'mTvGradeNext'", TextView.class);
    target.mTvGradeTop = Utils.findRequiredViewAsType(source, R.id.tv_grade_top, "field 'mTvGradeTop'", TextView.class);
    target.mTvExpBalloon = Utils.findRequiredViewAsType(source, R.id.tv_exp_balloon, "field 'mTvExpBalloon'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_percent, "field 'mProgressBar'", ProgressBar.class);
    target.mBalloon = Utils.findRequiredView(source, R.id.rl_balloon, "field 'mBalloon'");
    view = Utils.findRequiredView(source, R.id.tv_gain_exp, "method 'onClick'");
    gainExpView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both links call the same onClick and pass it the tapped view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_introduction, "method 'onClick'");
    gradeIntroductionView = view;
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
    MineLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.mIvGrade = null;
    target.mTvGradeName = null;
    target.mTvExpNow = null;
    target.mTvGradeNow = null;
    target.mTvExpLeft = null;
    target.mTvExpNext = null;
    target.mTvGradeNext = null;
    target.mTvGradeTop = null;
    target.mTvExpBalloon = null;
    target.mProgressBar = null;
    target.mBalloon = null;

    // Each listener holds the target activity, so removing them keeps the views from holding on to
    // it.
    gainExpView.setOnClickListener(null);
    gainExpView = null;
    gradeIntroductionView.setOnClickListener(null);
    gradeIntroductionView = null;
  }
}
