/*
 * Stand-in for the UMeng social SDK's entry point (com.umeng.socialize.UMShareAPI), a share and
 * sign-in service that no package registry serves. Only the members the app calls.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** No platform screen is ever opened here, so no result comes back for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
