package com.pribevan.xsb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.pribevan.xsb.constant.Constants;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 加载网络图片；placeholder 为 0 时不设占位图。While images load only on Wi-Fi and there is
     * none, the placeholder is shown instead, unless the first flag is false (the splash ad).
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder, boolean... flags) {
        if (context == null || imageView == null) {
            return;
        }
        boolean wifiRule = flags.length == 0 || flags[0];
        if (wifiRule && !Constants.ServiceSwitchConfig.isShowImage()) {
            Glide.clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }
}
