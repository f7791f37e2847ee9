/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 hex characters. Null input and any
 * exception give null.
 */
package com.pribevan.xsb.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class Md5Utils {

    /**
     * 小写十六进制；失败返回 null
     */
    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff widens the byte to 0–255, so each byte gives exactly two digits: -1
                // becomes 255 and prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
