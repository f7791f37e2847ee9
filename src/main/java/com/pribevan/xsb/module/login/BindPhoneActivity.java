/*
 * Phone-binding screen with two gated steps. Each edit of the phone field enables the send-code
 * button only for a valid mobile number, and each edit of the code field enables the validate
 * button only for a valid captcha. Sending disables the button and shows a fetching label. The
 * presenter is then asked for a code, and onCodeSent or onCodeFailed puts the button back, with
 * onCodeSent also starting the presenter's countdown on it. Each user action records its own
 * analytics event, and skipping simply finishes the screen.
 */
package com.pribevan.xsb.module.login;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.utils.PhoneUtils;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.LoginEditText;

/**
 * 绑定手机号码
 */
@Route(path = "/BindPhoneActivity/BindPhoneActivity")
public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> {
    /**
     * Package-private so that BindPhoneActivity_ViewBinding can assign these views directly when
     * it binds the layout.
     */
    @BindView(R.id.et_phone)
    LoginEditText et_phone;
    @BindView(R.id.et_captcha)
    LoginEditText et_captcha;
    @BindView(R.id.tv_send_captcha)
    Button tv_send_captcha;
    @BindView(R.id.tv_validate)
    Button tv_validate;
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @Override
    public BindPhonePresenter createPresenter() {
        return buildPresenter();
    }

    public BindPhonePresenter buildPresenter() {
        // The presenter receives this activity so that it can call back into onCodeSent,
        // onCodeFailed and the button it counts down on.
        return new BindPhonePresenter(this);
    }

    @Override
    public int getLayoutId() {
        setWrapContent(true);
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initViews() {
        setTitle("手机验证", 0, 0).setLeftIcon(R.mipmap.ic_close_white);
        // Inserts the app name into the explanation format string.
        tv_explain.setText(String.format(getString(R.string.bind_phone_explain),getString(R.string.app_name)));
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void phoneChangeListener(Editable editable) {
        // Trimmed before checking, so leading or trailing spaces do not keep the send button
        // disabled.
        String phone = editable.toString().trim();
        if (PhoneUtils.isMobileNumber(phone)) {
            tv_send_captcha.setEnabled(true);
        } else {
            tv_send_captcha.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.et_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void codeChangeListener(Editable editable) {
        String captcha = editable.toString().trim();
        if (StringUtils.isValidCaptcha(captcha)) {
            tv_validate.setEnabled(true);
        } else {
            tv_validate.setEnabled(false);
        }
    }

    /**
     * et_phone is in the list only so that a tap on the field records an input event; it triggers
     * no request.
     */
    @OnClick({R.id.tv_sayLater, R.id.tv_send_captcha, R.id.tv_validate, R.id.et_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            //暂时跳过
            case R.id.tv_sayLater:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_BindPhone_say_later);
                finish();
                break;
            case R.id.tv_send_captcha:
                String phone = et_phone.getText().toString().trim();
                // The number is checked again at click time, and an invalid one shows a
                // format-error toast without sending.
                if (!PhoneUtils.isMobileNumber(phone)) {
                    showErrorToast(getString(R.string.phone_format_error));
                    return;
                }

                // The button stays disabled with the fetching label until onCodeSent or
                // onCodeFailed resets it, which blocks duplicate send requests.
                tv_send_captcha.setText("正在获取...");
                tv_send_captcha.setEnabled(false);
                WMUtils.recordEvent(WMUtils.EvenMsg.C_BindPhone_send_code);
                getPresenter().sendCaptcha(phone);
                break;
            case R.id.tv_validate:
                String code = et_captcha.getText().toString().trim();
                // Only emptiness is checked here; whether the format is valid is left to the
                // enable rule in codeChangeListener and to the presenter.
                if (StringUtils.isEmpty(code)) {
                    showErrorToast("请输入验证码");
                    return;
                }
                WMUtils.recordEvent(WMUtils.EvenMsg.C_BindPhone_validate);
                getPresenter().validateCaptcha(code);
                break;
            case R.id.et_phone:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_BindPhone_InputPhone);
                break;
        }
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_BindPhone;
    }

    @Override
    public void onLeftClick(View v) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_BindPhone_back);
        super.onLeftClick(v);
    }

    /**
     * Order matters: resetSendButton cancels any countdown, so it must run before startCountDown,
     * or it would cancel the new one straight away.
     */
    public void onCodeSent() {
        resetSendButton();
        getPresenter().startCountDown(tv_send_captcha);
    }

    public void onCodeFailed() {
        resetSendButton();
    }

    /**
     * Restores the default label and the enabled state, and stops any running countdown, so after
     * a failure the user can request a code again at once.
     */
    public void resetSendButton() {
        tv_send_captcha.setEnabled(true);
        tv_send_captcha.setText(R.string.send_captcha);
        getPresenter().cancelCountDown();
    }
}
