/*
 * Drives password reset. sendCaptcha checks the number locally, asks for a reset code and hands
 * the returned token to the view. The view passes that token back to resetPassword with the new
 * password and the code. After a successful reset it signs in through LoginPresenter.signIn, so
 * the account is saved before the view hears of the login.
 */
package com.pribevan.xsb.module.login.presenter;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.login.bean.CaptchaResponse;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.login.request.CaptchaRequest;
import com.pribevan.xsb.module.login.request.RegisterRequest;
import com.pribevan.xsb.module.login.view.ForgetPwdView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.PhoneUtils;

/**
 * 忘记密码：发送验证码，重置密码后用新密码登录
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    public void sendCaptcha(String phone) {
        // An invalid number shows an error and sends no request.
        if (!PhoneUtils.isMobileNumber(phone)) {
            view.showError(view.getActivity().getString(R.string.phone_format_error));
            return;
        }
        execute(getApi().sendCaptcha(new CaptchaRequest(phone, CaptchaRequest.TYPE_RESET)), new RequestCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse data, int code) {
                view.setToken(data.token);
                view.startCountDown();
                view.onSendFinished();
            }

            @Override
            public void onFailure(String msg, int code) {
                // Positive codes only show the message. Other codes go through errorCode, which
                // turns the no-network code into 601, and also end the sending state.
                if (code > 0) {
                    view.showError(msg);
                } else {
                    view.onError(LoginPresenter.errorCode(code), msg);
                    view.onSendFinished();
                }
            }
        });
    }

    public void resetPassword(String token, final String phone, final String pwd, String code) {
        // The view is told before the request starts, whatever the outcome.
        view.onPwdChanged();
        execute(getApi().resetPassword(new RegisterRequest(token, code, phone, pwd)), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                // The phone and password are final so this nested callback can sign in with the
                // values just set.
                LoginPresenter.signIn(ForgetPwdPresenter.this, phone, pwd, new RequestCallback<UserBean>() {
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
                view.onRequestError(msg, code);
            }
        });
    }
}
