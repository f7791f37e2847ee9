/*
 * Stand-in for the QQ open SDK's QQShare (com.tencent.connect.share), a share service that no
 * package registry serves. Nothing leaves the device: a share is handed to the listener as done,
 * on the main thread as the SDK answers, so that the app's own follow-up runs.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QQShare {
    /** The last share's parameters, for whoever checks what was shared. */
    public static Bundle lastShared;

    public QQShare(Context context, QQToken token) {
    }

    public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                lastShared = params;
                listener.onComplete(params);
            }
        });
    }
}
