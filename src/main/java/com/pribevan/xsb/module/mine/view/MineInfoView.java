package com.pribevan.xsb.module.mine.view;

import android.support.annotation.StringRes;

import com.pribevan.xsb.module.mine.bean.UserInfo;

/**
 * 个人信息界面
 */
public interface MineInfoView {
    void showUserInfo(UserInfo userInfo);

    /**
     * True while the user may still enter an invitation code.
     */
    void showInviteCodeTip(boolean show);

    void onCodeUpdated(boolean success, String msg);

    void onNickUpdated(boolean success, String newName, String msg);

    void showLoadingMessage(@StringRes int messageResId);

    void hideLoading();
}
