/*
 * Callbacks for the settings screen: the wifi-only switch, cache size and clearing, a loading
 * message by string resource, and the logout result.
 */
package com.pribevan.xsb.module.mine.view;

import android.support.annotation.StringRes;

/**
 * 设置界面
 */
public interface MineSettingsView {
    void showWifiOnly(boolean isOnlyWifi);

    /**
     * A size of -1 means the calculation failed.
     */
    void showCacheSize(long size, String text);

    void onClearCacheResult(boolean isSuccess);

    void showLoading(@StringRes int msgId);

    void hideLoading();

    void onLogoutResult(boolean success, String message);
}
