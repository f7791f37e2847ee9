/*
 * Stand-in for the old Weibo share SDK's WebpageObject (com.sina.weibo.sdk.api), a share service
 * that no package registry serves: the web page to share. Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
