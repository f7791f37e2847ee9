/*
 * Reads device identity from the platform: ANDROID_ID from secure settings through the
 * application's content resolver, and the model and OS release from Build.
 */
package com.pribevan.xsb.utils;

import android.os.Build;
import android.provider.Settings;

import com.pribevan.xsb.AppContext;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * ANDROID_ID
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 机型
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
