/*
 * Broadcast receiver for connectivity changes. It keeps a global Wi-Fi flag, turns push on or off
 * as a network connects or disconnects, and clears the activity listener on a connect. Only
 * CONNECTIVITY_ACTION broadcasts that carry a NetworkInfo are handled. Push is changed only while
 * ActivityManager reports a current activity, so nothing changes when no activity is being
 * tracked.
 */
package com.pribevan.xsb.network;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.mine.service.PushService;
import com.pribevan.xsb.module.splash.InitActivity;
import com.pribevan.xsb.module.splash.SplashActivity;

/**
 * @描述：监听手机wifi状态
 */

public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (networkInfo != null) {

                // The Wi-Fi flag changes only for Wi-Fi events in the CONNECTED or DISCONNECTED
                // state; intermediate states such as CONNECTING leave it as it was.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//wifi 网络
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                        //wifi 网络连接有效的情况
                        Constants.ServiceSwitchConfig.wifiConnected = true;
                    } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                        //wifi 连接无效的情形
                        Constants.ServiceSwitchConfig.wifiConnected = false;
                    }
                }

                // This check applies to any network type, so a mobile-data connection also
                // triggers the push and listener handling below.
                if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    //开启推送功能
                    if (ActivityManager.getInstance().getCurrentActivity() != null) {
                        String clientId = PushManager.getInstance().getClientid(context);
                        // An empty client id means the push SDK has not registered, so it is
                        // initialized with PushService before push is turned on; with an id, push
                        // is switched on only if it is currently off.
                        if (TextUtils.isEmpty(clientId)) {//clientId为空，重新初始化
                            PushManager.getInstance().initialize(context, PushService.class);
                            PushManager.getInstance().turnOnPush(context);
                        } else if (!PushManager.getInstance().isPushTurnedOn(context)) {
                            PushManager.getInstance().turnOnPush(context);
                        }
                    }
                    //主动清除监听者
                    Activity activity = ActivityManager.getInstance().getCurrentActivity();
                    // The listener is kept while the current activity is SplashActivity or
                    // InitActivity and cleared on every other screen.
                    if (activity != null && !(activity instanceof SplashActivity) && !(activity instanceof InitActivity)) {
                        ActivityManager.getInstance().setActivityListener(null);
                    }
                } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    //关闭推送功能
                    if (ActivityManager.getInstance().getCurrentActivity() != null) {
                        PushManager.getInstance().turnOffPush(context);
                    }
                }

            }
        }
    }
}
