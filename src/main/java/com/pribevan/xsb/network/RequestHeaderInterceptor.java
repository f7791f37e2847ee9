/*
 * OkHttp interceptor that adds the fixed headers to every outgoing request. A session token is
 * taken from the in-memory user info, or else from preferences under "JSESSIONID". If a token is
 * found, it is sent as a Cookie header. Without one, the request instead carries a DeviceInfo
 * header, a JSON object describing the device and app version. A device id is read from
 * preferences, or created once and stored, and is always sent as DeviceCode.
 */
package com.pribevan.xsb.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.utils.DeviceUtils;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @描述：header拦截器
 */

public class RequestHeaderInterceptor implements Interceptor {
    String countyCode = "9";
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The in-memory token wins; the stored "JSESSIONID" preference is only a fallback when
        // that token is empty.
        String token = Constants.ServiceSwitchConfig.userInfo.getToken();
        if (TextUtils.isEmpty(token)) {
            token = PreferenceStore.getInstance().getString("JSESSIONID");
        }
        builder.header("CountyCode", countyCode).header("Content-Type", "application/json");
        // The device id is generated only on the first request that finds none stored; later
        // requests reuse the saved value, so it stays stable across launches.
        String did = PreferenceStore.getInstance().getString("did");
        if (TextUtils.isEmpty(did)) {
            did = DeviceUtils.getDeviceId();
            PreferenceStore.getInstance().put("did", did);
        }
        builder.header("DeviceCode", did);
        if (!TextUtils.isEmpty(token)) {
            // The cookie is written by hand because SessionCookieJar never supplies cookies for
            // requests.
            builder.header("Cookie", "JSESSIONID=" + token);
        } else {
            JSONObject deviceInfoJson = new JSONObject();
            deviceInfoJson.put("did", did);
            deviceInfoJson.put("deviceType", DeviceUtils.getDeviceType());
            deviceInfoJson.put("OS", "Android");
            deviceInfoJson.put("osVersion", DeviceUtils.getOsVersion());
            // appVersion is the prefix "xsb" joined to the version name returned by ViewUtils.
            deviceInfoJson.put("appVersion", StringUtils.concat("xsb", ViewUtils.getVersionName()));
            builder.header("DeviceInfo", deviceInfoJson.toJSONString());
        }
        return chain.proceed(builder.build());
    }
}
