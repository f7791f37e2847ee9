/*
 * Runs the registration screen, where the user enters a phone number, a password and an SMS
 * captcha. A RegisterPresenter sends the captcha and performs registration, reporting back through
 * the RegisterView callbacks. Three text watchers share updateButtons, which decides whether
 * send-captcha and register are enabled. The sendingCaptcha, registering and countingDown flags
 * block repeat requests until the presenter's callbacks or resetCaptchaButton clear them. Once the
 * captcha is sent, a 60-second countdown drives the send button's label, and the token passed to
 * setCaptchaToken goes out with the register request.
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
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.login.presenter.RegisterPresenter;
import com.pribevan.xsb.module.login.view.RegisterView;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.LoginEditText;

/**
 * Registered with ARouter under this path, which the login screen uses to open it.
 */
@Route(path = "/RegisterActivity/RegisterActivity")
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements View.OnTouchListener, RegisterView {
    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.et_captcha)
    LoginEditText etCaptcha;
    @BindView(R.id.et_password)
    LoginEditText etPassword;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.user_protocol)
    TextView userProtocol;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    /**
     * Holds the timer handed to CountDownManager; it is stopped through CountDownManager.cancel,
     * which takes no timer argument.
     */
    private CountDownManager.CaptchaCountDown countDownTimer;     // 计时器
    private boolean countingDown = false;                         // 是否正在倒计时
    private boolean registering = false;                          // 是否正在注册
    /**
     * Set by setCaptchaToken and passed unchanged to register; it is null until the presenter
     * supplies one.
     */
    private String captchaToken;                                  // token
    private boolean sendingCaptcha = false;                       // 是否正在发送验证码

    @Override
    public RegisterPresenter createPresenter() {
        return createRegisterPresenter();
    }

    private void bindListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etPassword.setOnTextChangedListener(passwordWatcher);
        etCaptcha.setOnTextChangedListener(captchaWatcher);
        llRegister.setOnTouchListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        setTitle(R.string.register);
        bindListeners();
    }

    /**
     * Each watcher reads the other two fields fresh and passes its own new text as is, so
     * updateButtons always sees all three current values.
     */
    LoginEditText.OnTextChangedListener phoneWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = etPassword.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtons(captcha, s.toString(), password);
        }
    };
    LoginEditText.OnTextChangedListener passwordWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String captcha = etCaptcha.getText().toString().trim();
            updateButtons(captcha, phone, s.toString());
        }
    };
    LoginEditText.OnTextChangedListener captchaWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            updateButtons(s.toString(), phone, password);
        }
    };


    private void updateButtons(String captcha, String phone, String password) {
        // Send-captcha needs a non-empty phone, a password of at least six characters and no
        // running countdown; register needs the same phone and password plus a non-empty captcha.
        // With phone "138", password "abcdef" and no captcha, only send is enabled.
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone) && password.length() >= 6 && !countingDown);
        tvRegister.setEnabled(!TextUtils.isEmpty(phone) && password.length() >= 6 && !TextUtils.isEmpty(captcha));
        // Any edit hides and empties the error hint left by the last failure.
        tvErrorHint.setVisibility(View.INVISIBLE);
        tvErrorHint.setText("");
    }

    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter();
    }

    @OnClick({R.id.tv_send_captcha, R.id.tv_register, R.id.user_protocol})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_captcha:
                // The flag blocks repeat sends until resetCaptchaButton, showError or
                // resetSendState clears it.
                if (!sendingCaptcha) {
                    sendingCaptcha = true;
                    getPresenter().sendCaptcha(etPhone, etPassword);
                }
                break;
            case R.id.tv_register:
                if (!registering) {
                    // Reads and trims all three fields at click time, then hides the keyboard and
                    // sets the flag before the request goes out.
                    String captcha = etCaptcha.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    onTouch(null, null);
                    registering = true;
                    // captchaToken is null here if the presenter has not yet called
                    // setCaptchaToken.
                    getPresenter().register(captchaToken, captcha, phone, password);
                }
                break;
            case R.id.user_protocol:
                // Opens the user agreement page, with its URL looked up by key from
                // GetH5URLService and titled with the localized agreement string.
                WebViewH5Activity.start(GetH5URLService.getUrl(GetH5URLService.USER_AGREEMENT_KEY), getString(R.string.user_agreement));
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCaptchaSent() {
        startCountDown();
    }

    private void startCountDown() {
        // Disabled at once, because countingDown only turns true inside onTick.
        tvSendCaptcha.setEnabled(false);
        tvSendCaptcha.setText(getString(R.string.login_again_time) + "60s");
        countDownTimer = new CountDownManager.CaptchaCountDown(1000L, 1000L) {
            @Override
            public void onTick(long ticks) {
                countingDown = true;
                // The label counts down from 60: with ticks at 15 it reads 45s, and when ticks
                // reaches 60 it shows 0s and the button is reset.
                long secondsLeft = 60L - ticks;
                tvSendCaptcha.setText(getString(R.string.login_again_time) + secondsLeft + "s");
                if (secondsLeft == 0L) {
                    // The reset label is the bare prefix text, with no seconds.
                    resetCaptchaButton(getString(R.string.login_again_time));
                }
            }
        };
        CountDownManager.start(countDownTimer);
    }

    private void resetCaptchaButton(String text) {
        // Cancels first so that no further tick can rewrite the label after it has been reset.
        CountDownManager.cancel();
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // Re-enables send only if the phone and password still pass the rule updateButtons uses,
        // so an emptied phone field keeps the button disabled.
        tvSendCaptcha.setEnabled(!TextUtils.isEmpty(phone) && pwd.length() >= 6);
        tvSendCaptcha.setText(text);
        countingDown = false;
        sendingCaptcha = false;
    }

    @Override
    public void onCountdownFinished(String text) {
        // Lets the presenter end the countdown early with its own label text.
        resetCaptchaButton(text);
    }

    @Override
    public void setCaptchaToken(String token) {
        captchaToken = token;
    }

    @Override
    public void showError(String errorMessage) {
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(errorMessage);
        // Clears both request flags, so either send-captcha or register can be retried after an
        // error.
        registering = false;
        sendingCaptcha = false;
    }

    @Override
    public void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform) {
        // After a login from this screen, the login screen and this one are closed.
        ActivityManager.getInstance().finishActivity(LoginActivity.class);
        ActivityManager.getInstance().finishActivity(this);
        showSuccessToast(getString(R.string.login_success));
    }

    @Override
    public void onRequestError(String errorMsg, int errorCode) {
        showErrorToast(errorMsg);
    }

    @Override
    public void onRegisterSuccess(String toastContent) {
        // Clearing the flag lets register be pressed again.
        registering = false;
        ToastUtil.show(R.mipmap.ic_toast_success, getString(R.string.register_success));
    }

    @Override
    public void onRegisterError(String errorMsg) {
        registering = false;
        ToastUtil.show(R.mipmap.ic_toast_error, "注册失败");
    }

    @Override
    public void resetSendState() {
        sendingCaptcha = false;
    }

    @Override
    public void onLeftClick(View view) {
        WMUtils.recordEvent(WMUtils.EvenMsg.C_REGISTER_BACK);
        // Records the back event before the base class handles the left button.
        super.onLeftClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed, so no later tick updates its views.
        CountDownManager.cancel();
        countingDown = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard for all three fields and returns false, so the touch is not consumed.
        ViewUtils.hideKeyboard(etPhone);
        ViewUtils.hideKeyboard(etPassword);
        ViewUtils.hideKeyboard(etCaptcha);
        return false;
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Register;
    }
}
