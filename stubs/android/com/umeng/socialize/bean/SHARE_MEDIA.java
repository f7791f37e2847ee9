/*
 * Stand-in for the UMeng social SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA);
 * the SDK is a share and sign-in service that no package registry serves.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
