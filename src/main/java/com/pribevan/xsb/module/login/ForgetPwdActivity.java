/*
 * Password-reset screen. Every edit in the phone, new-password or code field recomputes both
 * buttons: send needs a non-empty phone and no running countdown, and confirm also needs a code
 * and a password of at least six characters. Sending is guarded by a fast-click check and the
 * isSending flag. The presenter then reports back through startCountDown, onSendFinished,
 * showError and setToken, and confirm passes the stored token with the three inputs. The 60-second
 * countdown runs through the shared CountDownManager, which is cancelled on reset and on destroy.
 * A successful reset closes both this screen and LoginActivity.
 */
package com.pribevan.xsb.module.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.manager.CountDownManager;
import com.pribevan.xsb.module.login.presenter.ForgetPwdPresenter;
import com.pribevan.xsb.module.login.presenter.LoginPresenter;
import com.pribevan.xsb.module.login.view.ForgetPwdView;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.LoginEditText;

/**
 * 忘记密码界面
 * */
@Route(path = "/ForgetPwdActivity/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdPresenter>  implements View.OnTouchListener,ForgetPwdView {
    @BindView(R.id.et_captcha)
    LoginEditText etCaptcha;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.et_new_pwd)
    LoginEditText etNewPwd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_forget_pwd)
    LinearLayout llForgetPwd;


    /**
     * Set by the presenter through setToken and passed back unchanged on confirm; it stays null
     * until setToken is called.
     */
    private String token;
    /**
     * True while the countdown ticks; updateButtons keeps the send button disabled while it is
     * set.
     */
    private boolean isCounting;
    /**
     * Blocks a second code request until onSendFinished, showError or resetCaptchaButton clears
     * it.
     */
    private boolean isSending = false;
    private CountDownManager.CaptchaCountDown countDownTimer;

    @Override
    public ForgetPwdPresenter createPresenter() {
        return buildPresenter();
    }

    public ForgetPwdPresenter buildPresenter()
    {
        return new ForgetPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initViews() {
        setTitle(R.string.forget_pwd);
        bindListeners();
    }

    private void bindListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etNewPwd.setOnTextChangedListener(newPwdWatcher);
        etCaptcha.setOnTextChangedListener(captchaWatcher);
        llForgetPwd.setOnTouchListener(this);
    }

    private void updateButtons(String captcha, String phone, String newPwd) {
        // For example, a 5-character password keeps confirm disabled, while 6 characters with a
        // phone and a code enable it. The error hint is also cleared on every edit.
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone) && !isCounting);
        tvConfirm.setEnabled(!TextUtils.isEmpty(phone) && newPwd.length()>=6 && !TextUtils.isEmpty(captcha));
        tvErrorHint.setVisibility(View.INVISIBLE);
        tvErrorHint.setText("");
    }


    //phone
    LoginEditText.OnTextChangedListener phoneWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int end, int count) {
            String password = etNewPwd.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtons(captcha, s.toString(), password);
        }
    };
    //pwd
    LoginEditText.OnTextChangedListener newPwdWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int end, int count) {
            String phone = etPhone.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtons(captcha, phone, s.toString());
        }
    };

    //code
    LoginEditText.OnTextChangedListener captchaWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int end, int count) {
            String phone = etPhone.getText().toString().trim();
            String password = etNewPwd.getText().toString().trim();
            updateButtons(s.toString(), phone, password);
        }
    };

    @Override
    public void onLeftClick(View v) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_FORGET_PWD_BACK);
        super.onLeftClick(v);
    }

    @OnClick(value = {R.id.tv_send_captcha, R.id.tv_confirm})
    public void onClick(View view) {
        // ClickUtils.isFastClick drops rapid repeat taps on either button.
        if (!ClickUtils.isFastClick()) {
            String phone = etPhone.getText().toString().trim();
            String password = etNewPwd.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            switch (view.getId()) {
                case R.id.tv_send_captcha:
                    // Together with the fast-click check, this stops a second request while one is
                    // still in flight.
                    if (!isSending) {
                        isSending = true;
                        getPresenter().sendCaptcha(phone);
                        WMUtils.recordEvent(WMUtils.EvenMsg.C_FORGET_PWD_FETCH_CODE);
                    }
                    break;
                case R.id.tv_confirm:
                    getPresenter().resetPassword(token, phone, password, captcha);
                    // onTouch ignores its arguments, so passing nulls just hides the keyboards
                    // after submitting.
                    onTouch(null,null);
                    break;
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startCountDown() {
        tvSendCaptcha.setEnabled(false);
        // The 60-second label is shown immediately, because the first tick only arrives after the
        // initial delay.
        tvSendCaptcha.setText(getString(R.string.login_again_time) + "60s");
        countDownTimer = new CountDownManager.CaptchaCountDown(1000L, 1000L) {
            @Override
            public void onTick(long ticks) {
                isCounting = true;
                // The ticks count up, so the first tick shows 59s; at tick 60 the value reaches 0
                // and the button is reset.
                long secondsLeft = 60L - ticks;
                tvSendCaptcha.setText(ForgetPwdActivity.this.getString(R.string.login_again_time) + secondsLeft + "s");
                if (secondsLeft == 0L) {
                    // The label prefix alone is passed as the message, so after the countdown the
                    // button shows that text with no number.
                    resetCaptchaButton(ForgetPwdActivity.this.getString(R.string.login_again_time));
                }
            }
        };
        CountDownManager.start(countDownTimer);
    }

    private void resetCaptchaButton(String message) {
        // The static cancel stops the shared timer, whichever one is running. The button is
        // re-enabled only if a phone number is present, and both flags are cleared so that another
        // send is allowed.
        CountDownManager.cancel();
        String mobile = etPhone.getText().toString().trim();
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(mobile));
        tvSendCaptcha.setText(message);
        isCounting = false;
        isSending = false;
    }

    @Override
    public void onCountDownFinish(String message) {
        resetCaptchaButton(message);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void showError(String msg) {
        // Both flags are cleared so that the user can retry sending after an error.
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(msg);
        isCounting = false;
        isSending = false;
    }

    /**
     * Closes LoginActivity and then this screen, and dismisses the loading dialog that
     * onPwdChanged showed.
     */
    @Override
    public void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform) {
        ActivityManager.getInstance().finishActivity(LoginActivity.class);
        ActivityManager.getInstance().finishActivity(this);
        dismissLoading();
        showSuccessToast(getString(R.string.login_success));
    }

    @Override
    public void onRequestError(String msg, int requestCode) {
        // Dismisses the same loading dialog on failure before showing the error.
        dismissLoading();
        showErrorToast(msg);
    }

    @Override
    public void onPwdChanged() {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_FORGET_PWD_EDIT_PWD);
        showLoadingWithMessage(getString(R.string.changePwd));
    }

    @Override
    public void onError(int code, String msg) {
        // The NO_NETWORK code is replaced with the app's no-network string; any other code shows
        // the message it was given.
        ToastUtil.show(R.mipmap.ic_toast_error, code == LoginPresenter.NO_NETWORK ? getString(R.string.error_noNetwork) : msg);
    }

    @Override
    public void onSendFinished() {
        isSending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared countdown so that no further ticks update this screen's views after
        // it is destroyed.
        CountDownManager.cancel();
        isCounting = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(etCaptcha);
        ViewUtils.hideKeyboard(etPhone);
        ViewUtils.hideKeyboard(etNewPwd);
        // Returns false so the touch is not consumed, and the layout keeps its normal touch
        // handling after the keyboards are hidden.
        return false;
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Forget_psw;
    }
}
