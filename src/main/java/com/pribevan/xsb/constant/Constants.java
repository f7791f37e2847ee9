package com.pribevan.xsb.constant;

import com.pribevan.xsb.module.mine.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量与运行时开关
 */
public class Constants {

    public static class PrefKeys {
        public static String myTabs = "myTabs";
        public static String childTabs = "childTabs";
        public static String NICK_NAME = "nickName";
        /**
         * 1 when images load only on Wi-Fi (the settings screen).
         */
        public static String WIFI_ONLY = "wifiOnly";
    }

    public static class Net {
        public static String WEB_CACHE_PATH = "webcache";
    }

    public static class ServiceSwitchConfig {
        /**
         * The current user. Login and logout change this one object in place.
         */
        public static UserInfo userInfo = new UserInfo();
        public static boolean wifiConnected;
        /**
         * Set by the settings screen: images load only on Wi-Fi.
         */
        public static boolean wifiOnly;
        public static boolean needRefresh;
        public static boolean newsRemoved;
        public static boolean favoriteChanged;
        /**
         * Server switches by name; signStatus is on until the server says otherwise.
         */
        public static Map<String, Boolean> switchMap = new HashMap<>();

        static {
            switchMap.put("signStatus", true);
        }

        /**
         * Sets the current user.
         */
        public static void setUser(UserInfo user) {
            userInfo = user;
        }

        public static boolean isShowImage() {
            return !wifiOnly || wifiConnected;
        }
    }
}
