/*
 * Stand-in for AgentWeb's ChromeClientCallbackManager (com.just.library), a web view wrapper that
 * no package registry serves. Only the callback type the app implements.
 */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    /** Told each page title the WebView receives. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
