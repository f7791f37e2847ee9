/*
 * Stand-in for the UMeng social SDK's ShareAction (com.umeng.socialize.ShareAction). The SDK is a
 * share service that no package registry serves, so nothing leaves the device: open() shows a plain
 * board of the platforms, and a share, picked there or sent by share(), is handed to the callback
 * as done (onStart, then onResult) so that the app's own follow-up runs.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

public class ShareAction {
    /** The last share handed to a callback, for whoever checks what was shared. */
    public static UMediaObject lastShared;
    public static SHARE_MEDIA lastPlatform;

    private final Activity activity;
    private UMediaObject media;
    private String text;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].name();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> setPlatform(displayList[which]).share())
                .show();
    }

    public void share() {
        lastShared = media;
        lastPlatform = platform;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
