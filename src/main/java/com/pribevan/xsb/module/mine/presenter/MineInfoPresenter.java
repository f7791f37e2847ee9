/*
 * Serves the profile screen through the shared Constants.ServiceSwitchConfig.userInfo. Loading
 * merges the server's copy into it, while nickname and invite-code changes are written and saved
 * only after the server accepts them. Each result goes to the view with the server's message. The
 * invite-code tip reads the stored flag, so it reflects the last load or submit.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.R;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.request.InviteCodeRequest;
import com.pribevan.xsb.module.mine.request.UpdateNickNameRequest;
import com.pribevan.xsb.module.mine.view.MineInfoView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.network.base.BaseBeanResponse;

/**
 * 个人信息：资料、昵称、邀请码
 */
public class MineInfoPresenter extends BasePresenter<MineInfoView> {

    /**
     * The user as the server has it; the stored user when the server can't be reached.
     */
    public void loadUserInfo() {
        view.showLoadingMessage(R.string.loading);
        execute(getApi().getUserInfo(), new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info, int code) {
                // keep copies the server fields into the shared user and saves it, so the view
                // below gets that merged object rather than info.
                MinePresenter.keep(info);
                view.hideLoading();
                view.showUserInfo(Constants.ServiceSwitchConfig.userInfo);
            }

            @Override
            public void onError(String msg, int code) {
                view.hideLoading();
                // On failure the stored user is shown unchanged and the error message is not
                // shown.
                view.showUserInfo(Constants.ServiceSwitchConfig.userInfo);
            }
        });
    }

    /**
     * A user who has no inviter yet may enter a code.
     */
    public void checkInviteCode() {
        // 0 means not yet invited, and any other value hides the tip; once submitInviteCode
        // succeeds the flag is 1.
        view.showInviteCodeTip(Constants.ServiceSwitchConfig.userInfo.getIsBeinvited() == 0);
    }

    public void updateNickName(final String nickName) {
        execute(getApi().updateNickName(new UpdateNickNameRequest(nickName)), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                UserInfo user = Constants.ServiceSwitchConfig.userInfo;
                // Uses the name that was sent, and changes it only after success, so a failed
                // request leaves the stored name as it was.
                user.setNickName(nickName);
                user.save();
                view.onNickUpdated(true, nickName, data.resultMsg);
            }

            @Override
            public void onError(String msg, int code) {
                view.onNickUpdated(false, nickName, msg);
            }
        });
    }

    public void submitInviteCode(String invitationCode) {
        execute(getApi().submitInviteCode(new InviteCodeRequest(invitationCode)), new RequestCallback<BaseBeanResponse>() {
            @Override
            public void onSuccess(BaseBeanResponse data, int code) {
                UserInfo user = Constants.ServiceSwitchConfig.userInfo;
                // Marks the user invited, so from now on checkInviteCode hides the tip.
                user.setIsBeinvited(1);
                user.save();
                view.onCodeUpdated(true, data.resultMsg);
            }

            @Override
            public void onError(String msg, int code) {
                view.onCodeUpdated(false, msg);
            }
        });
    }
}
