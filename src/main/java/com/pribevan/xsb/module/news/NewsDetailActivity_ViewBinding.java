/*
 * Wires click handling for a news detail screen: the constructor looks up four views under the
 * given root and sends each click to the activity's onClick through a debouncing listener, and
 * unbind later detaches those listeners. A view missing from the layout is skipped, so its field
 * stays null and unbind leaves it alone. unbind may run once only, because the first call clears
 * target and a second call then throws.
 */
package com.pribevan.xsb.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pribevan.xsb.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View viewTvComment;

  private View viewFlCommentNum;

  private View viewImgCollection;

  private View viewImgShare;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findViewById returns null when the layout has no such id, and the null check makes each of
    // these four click targets optional for subclasses' layouts.
    view = source.findViewById(R.id.tv_comment);
    if (view != null) {
      viewTvComment = view;
      // ButterKnife's debouncing listener swallows repeated taps that arrive in quick succession,
      // so one burst of taps reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.fl_CommentNum);
    if (view != null) {
      viewFlCommentNum = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.img_collection);
    if (view != null) {
      viewImgCollection = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.img_share);
    if (view != null) {
      viewImgShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the listeners makes a repeated unbind fail fast instead of touching
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (viewTvComment != null) {
      viewTvComment.setOnClickListener(null);
      viewTvComment = null;
    }
    if (viewFlCommentNum != null) {
      viewFlCommentNum.setOnClickListener(null);
      viewFlCommentNum = null;
    }
    if (viewImgCollection != null) {
      viewImgCollection.setOnClickListener(null);
      viewImgCollection = null;
    }
    if (viewImgShare != null) {
      viewImgShare.setOnClickListener(null);
      viewImgShare = null;
    }
  }
}
