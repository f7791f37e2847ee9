/*
 * Callbacks to show the user's level data or an error message.
 */
package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.MyLevel;

/**
 * 我的等级
 */
public interface MineLevelView {
    void showLevel(MyLevel myLevel);

    void showError(String message);
}
