/*
 * Wires a ForgetPwdActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on the send-captcha and confirm views to
 * the activity's onClick; unbind reverses all of it. The two clickable views are also kept here,
 * because unbind needs them to detach the listeners after the activity's fields have been cleared.
 */
package com.pribevan.xsb.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb.R;
import com.pribevan.xsb.view.LoginEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    private View viewSendCaptcha;
    private View viewConfirm;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // The window's decor view is the root of the activity's whole view tree, so every id below
        // is searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired helpers throw IllegalStateException naming the field when the
        // id is missing or the view has another type, so a layout lacking any of these views fails
        // as soon as binding runs.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LoginEditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", LoginEditText.class);
        // This view is both a field and a click source, so it is found once and then cast; the
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_send_captcha, "field 'tvSendCaptcha' and method 'onClick'");
        target.tvSendCaptcha = Utils.castView(view, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        viewSendCaptcha = view;
        // Both click views go to the same onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", LoginEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        target.llForgetPwd = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd, "field 'llForgetPwd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // Because target is cleared on the next line, a second unbind call fails here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCaptcha = null;
        target.tvSendCaptcha = null;
        target.etNewPwd = null;
        target.tvConfirm = null;
        target.tvErrorHint = null;
        target.llForgetPwd = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        viewSendCaptcha.setOnClickListener(null);
        viewSendCaptcha = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
