/*
 * Entry screen that starts GetH5URLService on every launch and then either closes itself, if the
 * app is already running, or initialises the push SDK before opening SplashActivity.
 * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the current battery
 * intent almost at once. The push setup and the jump to the splash screen therefore run inside
 * onReceive instead of directly in onCreate. The incoming intent's data URI is passed on to
 * SplashActivity, so deep links reach its route handling.
 */
package com.pribevan.xsb.module.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.igexin.sdk.PushManager;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.manager.ActivityManager;
import com.pribevan.xsb.module.mine.service.PushIntentService;
import com.pribevan.xsb.module.mine.service.PushService;
import com.pribevan.xsb.utils.LogUtils;

/**
 * 功能：初始化，初始化推送等
 */
public class InitActivity extends AppCompatActivity {
    BroadcastReceiver receiver;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取H5地址
        startService(new Intent(this, GetH5URLService.class));
        // With the app already running, only the service is started and this screen closes without
        // touching push or the splash screen.
        if (!ActivityManager.getInstance().isAppRunning()) initPushAndStart();
        else finish();

    }

    public void initPushAndStart() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i("PushService =====> 收到电池广播");
                PushManager.getInstance().initialize(AppContext.getInstance(), PushService.class);
                PushManager.getInstance().registerPushIntentService(AppContext.getInstance(), PushIntentService.class);
                LogUtils.i("PushService =====> 个推初始化完成");
                Intent i = new Intent(InitActivity.this, SplashActivity.class);
                // The deep-link URI from this activity's own launch intent is copied over, so
                // SplashActivity.handleIntent can parse it.
                i.setData(getIntent().getData());
                startActivity(i);
                finish();
            }
        };
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver only exists when initPushAndStart ran, so the null check covers the
        // already-running path, and clearing the field prevents a second unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

    }
}
