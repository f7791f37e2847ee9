/*
 * Signs users in two ways. login validates the typed phone and posts it with the password.
 * thirdPartyLogin first gets the user's profile from the social platform and then posts it to the
 * server. Both report success to the view and map failures through errorCode. signIn is a shared
 * helper that also saves the account, binds the push client id and broadcasts the login state
 * before calling back.
 */
package com.pribevan.xsb.module.login.presenter;

import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.login.bean.UserBean;
import com.pribevan.xsb.module.login.request.LoginRequest;
import com.pribevan.xsb.module.login.request.ThirdLoginRequest;
import com.pribevan.xsb.module.login.view.LoginView;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.service.PushService;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.AppUtils;
import com.pribevan.xsb.utils.PhoneUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录：手机号密码登录与第三方登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * 无网络，登录相关页面显示固定提示
     */
    public static final int NO_NETWORK = 601;

    public void login(EditText etPhone, EditText etPassword) {
        // Both fields are trimmed, so leading and trailing spaces in a password are dropped too.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (!PhoneUtils.isMobileNumber(phone)) {
            view.showError(view.getActivity().getString(R.string.phone_format_error));
            return;
        }
        // The loading state is set only after the number passes the format check.
        view.setLoading(1);
        execute(getApi().login(new LoginRequest(phone, password)), new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, int code) {
                view.onLoginSuccess(data, code, false, null);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.onLoginError(msg, errorCode(code));
            }
        });
    }

    /**
     * 第三方授权拿到平台用户信息后，由服务端登录
     */
    public void thirdPartyLogin(final SHARE_MEDIA platform) {
        // The view's activity is used both to get the share API and as the context for the
        // authorization.
        UMShareAPI.get(view.getActivity()).getPlatformInfo(view.getActivity(), platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Built from the platform name and the map's uid, name and iconurl entries; an
                // absent key gives null.
                ThirdLoginRequest request = new ThirdLoginRequest(media.name(), data.get("uid"), data.get("name"), data.get("iconurl"));
                execute(getApi().thirdLogin(request), new RequestCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean bean, int code) {
                        view.onLoginSuccess(bean, code, true, platform);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.onLoginError(msg, errorCode(code));
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                view.onLoginError(t.getMessage(), action);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                // A cancelled authorization only clears the loading state and shows no error.
                view.setLoading(0);
            }
        });
    }

    static int errorCode(int code) {
        // Example: the inherited ERROR_NO_NETWORK becomes 601; any other code, such as a server
        // code, passes through unchanged.
        return code == ERROR_NO_NETWORK ? NO_NETWORK : code;
    }

    /**
     * Signs in with the phone and password, for the screens that sign the user in after register
     * or reset: the user is saved as the login screen saves it before the callback runs.
     */
    static void signIn(BasePresenter<?> presenter, String phone, String password, final RequestCallback<UserBean> callback) {
        presenter.execute(presenter.getApi().login(new LoginRequest(phone, password)), new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean, int code) {
                // Fills the global user in memory from the response, marks it as a phone login
                // that is logged in, then saves it.
                UserInfo account = Constants.ServiceSwitchConfig.userInfo;
                account.setUid(bean.getUserId());
                account.phone = bean.phone;
                account.setThirdlogin(false);
                account.setToken(bean.getSessionId());
                account.setIsLogin(true);
                account.isBind = bean.isBind;
                account.save();
                // Passes the push SDK's client id for this app to the push service binding now
                // that a user is signed in.
                PushService.bindClientId(PushManager.getInstance().getClientid(AppContext.getInstance()));
                AppUtils.notifyLoginState(1);
                // Called last, so the callback sees the saved account and the broadcast login
                // state.
                callback.onSuccess(bean, code);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failures reach the caller with the no-network code already mapped.
                callback.onFailure(msg, errorCode(code));
            }
        });
    }
}
