package com.pribevan.xsb.api;

/**
 * 接口常量
 */
public class ApiConstants {
    /**
     * Path of the API below the server URL; RetrofitManager joins the two.
     */
    public static String baseUrl = "app/v0/";
}
