/*
 * Debounces taps app-wide using one shared timestamp.
 */
package com.pribevan.xsb.utils;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距上次点击不到 500 毫秒时返回 true，此次点击应忽略
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click doesn't move the timestamp. Example: taps at t, t+300 and t+600 ms
        // return false, true, false.
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
