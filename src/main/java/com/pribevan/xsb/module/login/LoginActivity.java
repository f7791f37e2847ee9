/*
 * Runs the phone-and-password login screen and hands the work to a LoginPresenter, which reports
 * back through the LoginView callbacks. Text watchers keep the login button enabled only while the
 * input is plausible, and they clear the error hint on every edit. The loginInProgress flag blocks
 * repeat submissions until showError or onLoginError clears it. On success the shared user record
 * in Constants.ServiceSwitchConfig is filled and saved, the push client id is bound, and the
 * screen finishes with RESULT_OK. WeChat and QQ login go through the presenter's thirdPartyLogin,
 * and onActivityResult forwards results to UMShareAPI.
 */
package com.pribevan.xsb.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpActivity;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.login.presenter.BindPhonePresenter;
import com.pribevan.xsb.module.login.presenter.LoginPresenter;
import com.pribevan.xsb.module.login.view.LoginView;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.mine.service.PushService;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.ClickUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ToastUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.LoginEditText;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/module/service/LoginActivity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements View.OnTouchListener, LoginView {
    @BindView(R.id.et_phone)
    LoginEditText etPhone;
    @BindView(R.id.et_password)
    LoginEditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.login_weixin)
    ImageView loginWeixin;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;

    private boolean loginInProgress; // 是否正在登录，防重复点击
    /**
     * Enables login when the new phone text is non-empty and the trimmed password has at least six
     * characters. For example, phone "138" with password "12345" keeps the button disabled, and a
     * sixth password character enables it.
     */
    LoginEditText.OnTextChangedListener phoneWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = etPassword.getText().toString().trim();
            tvLogin.setEnabled(!TextUtils.isEmpty(s) && password.length() >= 6);
            tvErrorHint.setVisibility(View.INVISIBLE);
            tvErrorHint.setText("");
        }
    };
    /**
     * Applies the same rule from the password side: the raw new password text is measured, and the
     * phone is trimmed before its emptiness check.
     */
    LoginEditText.OnTextChangedListener passwordWatcher = new LoginEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString().trim();
            tvLogin.setEnabled(!TextUtils.isEmpty(phone) && s.length() >= 6);
            tvErrorHint.setVisibility(View.INVISIBLE);
            tvErrorHint.setText("");
        }
    };

    @Override
    public LoginPresenter createPresenter() {
        return createLoginPresenter();
    }

    private void bindListeners() {
        etPhone.setOnTextChangedListener(phoneWatcher);
        etPassword.setOnTextChangedListener(passwordWatcher);
        // Touches on the root layout reach onTouch, which hides the keyboard for both fields and
        // returns false, so the touch is not consumed.
        rlLogin.setOnTouchListener(this);
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        // Hides the title bar as a side effect whenever getLayoutId is called.
        setTitleBarVisible(false);
        return R.layout.activity_log_in;
    }


    @Override
    public void initViews() {
        bindListeners();
    }

    @OnClick({R.id.iv_back, R.id.tv_forget_pwd, R.id.tv_register, R.id.tv_login, R.id.login_weixin, R.id.login_qq})
    public void onClick(View view) {
        // Returns early when ClickUtils.isFastClick reports true; this check runs in addition to
        // the binding's debounced listener.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                WMUtils.recordEvent(WMUtils.EvenMsg.C_LOGIN_BACK);
                finish();
                break;
            case R.id.tv_login:
                // The flag stays set until showError or onLoginError clears it; on success the
                // activity finishes instead.
                if (!loginInProgress) {
                    loginInProgress = true;
                    getPresenter().login(etPhone, etPassword);
                    // Called with nulls only to hide the keyboard, since onTouch ignores both
                    // arguments.
                    onTouch(null, null);
                }

                break;
            case R.id.tv_forget_pwd:
                Router.getInstance().navigate("/ForgetPwdActivity/ForgetPwdActivity");
                WMUtils.recordEvent(WMUtils.EvenMsg.C_LOGIN_FORGET_PWD);
                break;
            case R.id.tv_register:
                Router.getInstance().navigate("/RegisterActivity/RegisterActivity");
                WMUtils.recordEvent(WMUtils.EvenMsg.C_LOGIN_REGISTER);
                break;
            case R.id.login_weixin:
                getPresenter().thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_qq:
                getPresenter().thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showError(String errorMessage) {
        tvErrorHint.setVisibility(View.VISIBLE);
        tvErrorHint.setText(errorMessage);
        // Clearing the flag lets the user submit again after an error is shown.
        loginInProgress = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoginSuccess(UserBean userBean, int statusCode, boolean isThirdPartyLogin, SHARE_MEDIA platform) {
        // 记录登录方式
        String loginType = "";
        // The label is the phone label for password login and the WeChat or QQ label for those
        // platforms; it stays empty for any other platform or a null one.
        if (!isThirdPartyLogin) {
            loginType = "手机";
        } else {
            if (platform != null) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    loginType = "微信";
                } else if (platform == SHARE_MEDIA.QQ) {
                    loginType = "QQ";
                }
            }
        }
        WMUtils.recordEvent(WMUtils.EvenMsg.C_LOGIN_SUCCESS.setEventDetail(loginType));

        // The user record is filled field by field and then saved in one call, so save must come
        // after every field is set.
        Constants.ServiceSwitchConfig.userInfo.setUid(userBean.getUserId());
        Constants.ServiceSwitchConfig.userInfo.phone = userBean.phone;
        Constants.ServiceSwitchConfig.userInfo.setThirdlogin(isThirdPartyLogin);
        Constants.ServiceSwitchConfig.userInfo.setToken(userBean.getSessionId());
        Constants.ServiceSwitchConfig.userInfo.setIsLogin(true);
        Constants.ServiceSwitchConfig.userInfo.isBind = userBean.isBind;
        Constants.ServiceSwitchConfig.userInfo.save();

        // The push client id is bound only after the user state has been saved as logged in.
        String clientId = PushManager.getInstance().getClientid(AppContext.getInstance());
        PushService.bindClientId(clientId);


        ToastUtil.show(R.mipmap.ic_toast_success, getString(R.string.login_success));
        dismissLoading();


        BindPhonePresenter.checkBindPhone();
        // 返回
        setResult(RESULT_OK);
        AppUtils.notifyLoginState(1);
        // Because setResult(RESULT_OK) runs before finish, a caller that started this screen for a
        // result receives that code.
        finish();
    }

    @Override
    public void onLoginError(String errorMsg, int errorCode) {
        // The localized no-network text replaces the message only when errorCode equals
        // LoginPresenter.NO_NETWORK; otherwise errorMsg is shown as given.
        ToastUtil.show(R.mipmap.ic_toast_error, errorCode == LoginPresenter.NO_NETWORK ? getString(R.string.error_noNetwork) : errorMsg);
        setLoading(0);
        loginInProgress = false;
    }

    @Override
    public void setLoading(int loading) {
        // Zero hides the loading dialog. Any other value, such as the 4 passed from
        // onActivityResult, shows the dialog with the logging-in message.
        if (loading == 0) {
            dismissLoading();
        } else {
            showLoadingWithMessage(getString(R.string.logining));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the loading dialog, then passes the result to the Umeng share SDK so it can
        // complete the third-party login it started.
        setLoading(4);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 用于关闭手机键盘
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideKeyboard(etPhone);
        ViewUtils.hideKeyboard(etPassword);
        return false;
    }


    @Override
    public WMUtils.EvenMsg getPageEvent() {
        // Identifies this page to WMUtils for page-level event recording.
        return WMUtils.EvenMsg.P_Login;
    }
}
