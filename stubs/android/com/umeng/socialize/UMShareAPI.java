/*
 * Stand-in for the UMeng social SDK's entry point (com.umeng.socialize.UMShareAPI), a share and
 * sign-in service that no package registry serves. Only the members the app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** The action that getPlatformInfo reports to its listener. */
    public static final int ACTION_GET_PROFILE = 2;

    /**
     * Sign-in through a platform's app. No platform app is on this device, so the listener is
     * told so, as the SDK does when the app is missing.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " is not installed"));
    }

    /** No platform screen is ever opened here, so no result comes back for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
