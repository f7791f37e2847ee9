/*
 * Debug and info logging under one fixed tag.
 */
package com.pribevan.xsb.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "xsb";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text null, so the message is still logged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
