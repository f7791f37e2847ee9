/*
 * A bare Android Service that refuses binding: onBind returns null and nothing else is overridden.
 */
package com.pribevan.xsb.module.mine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 接收个推消息与 clientId 的服务
 */
public class PushIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
