/*
 * Wires a LoginActivity to its layout. The constructor finds each required view and fills the
 * activity's fields. It also points the forget-password, register, WeChat, QQ, login and back
 * views at the activity's single onClick through debounced listeners. Each clickable view is also
 * kept in a field here, so unbind can remove its listener after the activity fields are cleared.
 * Construct this on the UI thread, and call unbind at most once.
 */
package com.pribevan.xsb.module.login;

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
import com.pribevan.xsb.view.LoginEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewForgetPwd;
    private View viewRegister;
    private View viewLoginWeixin;
    private View viewLoginQq;
    private View viewLogin;
    private View viewBack;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so ids are resolved across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws IllegalStateException naming the field,
        // so a layout mismatch shows up as soon as binding runs.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LoginEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", LoginEditText.class);
        // This view is found once and then cast, because it is both the tvForgetPwd field and a
        // click source; the description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewForgetPwd = view;
        // All six listeners call the same onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onClick'");
        target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
        viewLoginWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
        target.loginQq = Utils.castView(view, R.id.login_qq, "field 'loginQq'", ImageView.class);
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
        target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        // The back view has no field in the activity and is bound only for clicks, so it is found
        // but never cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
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
        LoginActivity target = this.target;
        // Because target is cleared on the next line, a second unbind call fails here instead of
        // nulling everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.tvForgetPwd = null;
        target.tvRegister = null;
        target.loginWeixin = null;
        target.loginQq = null;
        target.tvLogin = null;
        target.tvErrorHint = null;
        target.rlLogin = null;

        // Removing the listeners drops the anonymous classes that hold the activity; the back view
        // can be reached only through viewBack, since it has no activity field.
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewLoginWeixin.setOnClickListener(null);
        viewLoginWeixin = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
