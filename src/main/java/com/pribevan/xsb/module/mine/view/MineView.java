package com.pribevan.xsb.module.mine.view;

import android.support.annotation.StringRes;

import com.pribevan.xsb.module.mine.bean.UserInfo;

/**
 * 我的页面
 */
public interface MineView {
    void showToastRes(@StringRes int strRes);

    void hideLoading();

    /**
     * The signed-in user, or a user that is not logged in for the signed-out card.
     */
    void showUserInfo(UserInfo userInfo);
}
