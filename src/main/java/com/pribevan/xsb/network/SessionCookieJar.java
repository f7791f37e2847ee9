/*
 * Captures the server's session cookie from responses and keeps it as the user's token. Each
 * response's cookies are scanned for one named JSESSIONID. When its value differs from the stored
 * token, the token is replaced and persisted. Requests are given no cookies here;
 * RequestHeaderInterceptor sends the token itself.
 */
package com.pribevan.xsb.network;

import com.pribevan.xsb.constant.Constants;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * @描述：SessionId保存
 */

public class SessionCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookie.value() != null && SessionCookieConstants.cookieName.equals(cookie.name())) {
                    // Comparing first avoids calling save again when the server repeats the
                    // current session id.
                    if (!cookie.value().equals(Constants.ServiceSwitchConfig.userInfo.getToken())) {
                        Constants.ServiceSwitchConfig.userInfo.setToken(cookie.value());
                        Constants.ServiceSwitchConfig.userInfo.save();
                    }
                }
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Returning an empty list keeps OkHttp from adding cookies, so the Cookie header comes
        // only from RequestHeaderInterceptor.
        return Collections.emptyList();
    }

    /**
     * sessionId的cookie名
     */
    public static final class SessionCookieConstants {
        public static final String cookieName = "JSESSIONID";
    }
}
