package com.pribevan.xsb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 加载网络图片；placeholder 为 0 时不设占位图，flags 暂未使用
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder, boolean... flags) {
        if (context == null || imageView == null) {
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }
}
