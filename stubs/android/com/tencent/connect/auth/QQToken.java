/*
 * Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth): the app id it shares as.
 */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }
}
