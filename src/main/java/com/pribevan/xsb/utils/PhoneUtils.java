package com.pribevan.xsb.utils;

/**
 * 手机号码
 */
public class PhoneUtils {

    /**
     * 中国大陆手机号：1 开头、第二位 3 到 9，共 11 位数字
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
