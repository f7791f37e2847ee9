/*
 * Drives the register screen through RegisterView. sendCaptcha checks the phone number and asks
 * for a register captcha, keeping the returned token on the view. register sends the token,
 * captcha, phone and password, and once accepted signs in with the same phone and password through
 * LoginPresenter. Each request goes through the base execute with a callback that reports back to
 * the view: positive failure codes go to showError, zero or negative ones to the request-error
 * callbacks.
 */
package com.pribevan.xsb.module.login.presenter;

import android.widget.EditText;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.login.bean.CaptchaResponse;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.login.request.CaptchaRequest;
import com.pribevan.xsb.module.login.request.RegisterRequest;
import com.pribevan.xsb.module.login.view.RegisterView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.PhoneUtils;

/**
 * 注册：发送验证码，注册成功后登录。服务端拒绝的原因显示在输入框下方，网络错误用提示框。
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    public void sendCaptcha(EditText etPhone, EditText etPassword) {
        String phone = etPhone.getText().toString().trim();
        // An invalid number stops here, so no request is sent and the send state is left as it is.
        if (!PhoneUtils.isMobileNumber(phone)) {
            view.showError(view.getActivity().getString(R.string.phone_format_error));
            return;
        }
        execute(getApi().sendCaptcha(new CaptchaRequest(phone, CaptchaRequest.TYPE_REGISTER)), new RequestCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse data, int code) {
                // The token must be stored before register is called, because RegisterRequest
                // carries it together with the captcha.
                view.setCaptchaToken(data.token);
                view.onCaptchaSent();
            }

            @Override
            public void onFailure(String msg, int code) {
                if (code > 0) {
                    view.showError(msg);
                } else {
                    // Zero or negative codes also call resetSendState, so the user can ask for a
                    // captcha again.
                    view.onRequestError(msg, code);
                    view.resetSendState();
                }
            }
        });
    }

    public void register(String captchaToken, String captcha, final String phone, final String password) {
        execute(getApi().register(new RegisterRequest(captchaToken, captcha, phone, password)), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                view.onRegisterSuccess(data.resultMsg);
                // Signs in with the phone and password just registered; the view hears of it as a
                // phone login, with isThirdPartyLogin false and a null platform.
                LoginPresenter.signIn(RegisterPresenter.this, phone, password, new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean, int code) {
                        view.onLoginSuccess(bean, code, false, null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onRequestError(msg, code);
                    }
                });
            }

            @Override
            public void onFailure(String msg, int code) {
                if (code > 0) {
                    view.showError(msg);
                } else {
                    view.onRegisterError(msg);
                }
            }
        });
    }
}
