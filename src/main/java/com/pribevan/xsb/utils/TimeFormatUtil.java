/*
 * Formats a millisecond timestamp down to the minute in the device's default time zone, building a
 * new formatter on each call.
 */
package com.pribevan.xsb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeFormatUtil {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
