/*
 * Drives the bind-phone screen. sendCaptcha records the phone and asks the server for a bind code.
 * validateCaptcha binds that phone with the user's code, and on success it updates and saves the
 * global user before closing the screen with RESULT_OK. sendCaptcha must run before
 * validateCaptcha. A one-second timer counts the send button down and is cancelled in onDestroy.
 */
package com.pribevan.xsb.module.login.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;

import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.CountDownManager;
import com.pribevan.xsb.module.login.BindPhoneActivity;
import com.pribevan.xsb.module.login.bean.CaptchaResponse;
import com.pribevan.xsb.module.login.request.BindPhoneRequest;
import com.pribevan.xsb.module.login.request.CaptchaRequest;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.Router;

/**
 * 绑定手机号：发送验证码、校验后把手机号记在当前用户上
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> {
    private static final String BIND_PHONE_PATH = "/BindPhoneActivity/BindPhoneActivity";
    private static final long COUNT_DOWN_SECONDS = 60;
    /**
     * The number the last code was sent to; the code is checked against it.
     */
    private String phone;
    private CountDownManager.CaptchaCountDown countDown;

    public BindPhonePresenter(BindPhoneActivity view) {
        super(view);
    }

    /**
     * True when the signed-in user has a bound phone; otherwise opens the bind-phone screen.
     */
    public static boolean checkBindPhone() {
        // Reads the shared user info, so a phone saved after binding counts at once; an empty or
        // null phone opens the bind screen by its route path.
        if (!TextUtils.isEmpty(Constants.ServiceSwitchConfig.userInfo.phone)) {
            return true;
        }
        Router.getInstance().navigate(BIND_PHONE_PATH);
        return false;
    }

    public void sendCaptcha(String phone) {
        // Stored before the request, so it holds the number even if the send fails.
        this.phone = phone;
        execute(getApi().sendCaptcha(new CaptchaRequest(phone, CaptchaRequest.TYPE_BIND)), new RequestCallback<CaptchaResponse>() {
            @Override
            public void onSuccess(CaptchaResponse data, int code) {
                view.onCodeSent();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.showErrorToast(msg);
                view.onCodeFailed();
            }
        });
    }

    public void validateCaptcha(String code) {
        execute(getApi().bindPhone(new BindPhoneRequest(phone, code)), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                // Updates the shared user in memory and saves it before the screen finishes, so
                // other screens see the phone and the bound flag.
                UserInfo user = Constants.ServiceSwitchConfig.userInfo;
                user.setPhone(phone);
                user.setIsBind(1);
                user.save();
                view.showSuccessToast(view.getString(R.string.bind_phone_success));
                view.setResult(Activity.RESULT_OK);
                view.finish();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.showErrorToast(msg);
            }
        });
    }

    /**
     * 发送按钮倒数 60 秒，结束后恢复
     */
    public void startCountDown(final Button button) {
        button.setEnabled(false);
        // Shows the full 60 at once, since the first tick comes one second later.
        button.setText(view.getString(R.string.login_again_time) + COUNT_DOWN_SECONDS + "s");
        countDown = new CountDownManager.CaptchaCountDown(1000L) {
            @Override
            public void onTick(long ticks) {
                // Example: tick 1 shows 60 - 1 = 59s and tick 59 shows 1s; at tick 60, and any
                // later tick, the view resets the send button.
                if (ticks >= COUNT_DOWN_SECONDS) {
                    view.resetSendButton();
                } else {
                    button.setText(view.getString(R.string.login_again_time) + (COUNT_DOWN_SECONDS - ticks) + "s");
                }
            }
        };
        CountDownManager.start(countDown);
    }

    public void cancelCountDown() {
        CountDownManager.cancel(countDown);
    }

    @Override
    public void onDestroy() {
        // Stops the timer before teardown so no tick reaches a destroyed screen; if no timer was
        // started, cancel does nothing.
        cancelCountDown();
        super.onDestroy();
    }
}
