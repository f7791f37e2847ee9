package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.module.mine.bean.UserInfo;
import com.pribevan.xsb.module.mine.view.MineView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;

/**
 * 我的页面：当前用户的卡片
 */
public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Shows the stored user at once; a signed-in user is then read again from the server, so
     * points, level and the sign-in and message marks are current. A failed read keeps the
     * stored card.
     */
    public void refresh() {
        final UserInfo user = Constants.ServiceSwitchConfig.userInfo;
        view.showUserInfo(user);
        if (!user.isLogin) {
            return;
        }
        execute(getApi().getUserInfo(), new RequestCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info, int code) {
                keep(info);
                view.showUserInfo(user);
            }
        });
    }

    /**
     * Copies what the server says of the user into the current user and saves it; the session
     * and login state stay as they are.
     */
    public static void keep(UserInfo info) {
        UserInfo user = Constants.ServiceSwitchConfig.userInfo;
        user.setPhone(info.getPhone());
        user.setNickName(info.getNickName());
        user.setIconUrl(info.getIconUrl());
        user.setUnread(info.getUnread());
        user.setIsBeinvited(info.getIsBeinvited());
        user.setIsBind(info.getIsBind());
        user.setTotalPoint(info.getTotalPoint());
        user.setUserClass(info.getUserClass());
        user.setGradeName(info.getGradeName());
        user.setSigned(info.getSigned());
        user.setInvitationCode(info.getInvitationCode());
        user.save();
    }
}
