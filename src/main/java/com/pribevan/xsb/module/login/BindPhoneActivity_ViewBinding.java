/*
 * Binds BindPhoneActivity's views and handlers using ButterKnife's runtime helpers. The
 * constructor looks up each required view under a root, casts it into the activity's field, and
 * attaches debounced click listeners that forward to onClick. It also attaches TextWatchers that
 * forward only afterTextChanged to the two change handlers. Every view that received a listener is
 * kept, together with its watcher, so that unbind can detach them and clear the activity's fields;
 * unbind may be called only once.
 */
package com.pribevan.xsb.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.LoginEditText;

/**
 * Unbinder returned for the activity; its listener and field lifetime lasts until unbind is
 * called.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept only so that unbind can remove the listeners attached to these views; tv_explain gets no
   * listener and is not stored.
   */
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View captchaView;
  private TextWatcher captchaWatcher;
  private View sendCaptchaView;
  private View validateView;
  private View sayLaterView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise findRequiredView cannot find the ids and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone', method 'onClick', and method 'phoneChangeListener'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", LoginEditText.class);
    phoneView = view;
    // Debounced listener: after one click it ignores further debounced clicks until that click has
    // been handled, which complements the button disabling in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // phoneChangeListener; the other two methods are required by the interface.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.phoneChangeListener(p0);
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);

    // The captcha field gets a watcher but no click listener, because its id is not in the onClick
    // list.
    view = Utils.findRequiredView(source, R.id.et_captcha, "field 'et_captcha' and method 'codeChangeListener'");
    target.et_captcha = Utils.castView(view, R.id.et_captcha, "field 'et_captcha'", LoginEditText.class);
    captchaView = view;
    captchaWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.codeChangeListener(p0);
      }
    };
    ((TextView) view).addTextChangedListener(captchaWatcher);

    view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tv_send_captcha' and method 'onClick'");
    target.tv_send_captcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tv_send_captcha'", Button.class);
    sendCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'onClick'");
    target.tv_validate = Utils.castView(view, R.id.tv_validate, "field 'tv_validate'", Button.class);
    validateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Field-only binding with no handler, so no reference is kept for unbind.
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);

    // tv_sayLater is bound only as a click target; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_sayLater, "method 'onClick'");
    sayLaterView = view;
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
    BindPhoneActivity target = this.target;
    // target is cleared before any other step, so a second unbind call reaches this check and
    // throws rather than touching views that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.et_phone = null;
    target.et_captcha = null;
    target.tv_send_captcha = null;
    target.tv_validate = null;
    target.tv_explain = null;

    // The phone field had both a click listener and a watcher, so both are removed; the captcha
    // field only had a watcher.
    phoneView.setOnClickListener(null);
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) captchaView).removeTextChangedListener(captchaWatcher);
    captchaWatcher = null;
    captchaView = null;
    sendCaptchaView.setOnClickListener(null);
    sendCaptchaView = null;
    validateView.setOnClickListener(null);
    validateView = null;
    sayLaterView.setOnClickListener(null);
    sayLaterView = null;
  }
}
