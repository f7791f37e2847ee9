/*
 * Tears a WebView down: it takes the view out of its parent, stops any load in progress, and then
 * destroys it.
 */
package com.pribevan.xsb.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebViewUtil {

    /**
     * 从父布局移除后停止加载并销毁
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Detaching first means no window still holds the view when destroy() runs.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
