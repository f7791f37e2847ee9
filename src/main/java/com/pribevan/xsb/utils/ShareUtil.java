/*
 * Builds a web-link share bean and sends it through a Umeng ShareAction, either by opening the
 * platform panel or by sharing straight to one platform.
 */
package com.pribevan.xsb.utils;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.xsb.module.activity.bean.UmShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

/**
 * 分享：一个网页链接，带标题、图片和描述，经友盟分享面板或直接分享到某一平台。
 * 分享结果交给实现了 UMShareListener 的页面。
 */
public class ShareUtil {

    public static UmShareBean createShareBean(Activity activity, String url, String title, String imageUrl, String description) {
        // The description is also used as the share text, which is set on the bean below.
        UMediaObject web = new UMediaObject(url);
        web.setTitle(title);
        web.setThumb(imageUrl);
        web.setDescription(description);
        UmShareBean bean = new UmShareBean();
        bean.setuMediaObject(web);
        bean.setText(description);
        return bean;
    }

    /** 打开分享面板 */
    public static void share(Activity activity, UmShareBean bean) {
        action(activity, bean).open();
    }

    /** 直接分享到一个平台 */
    public static void share(Activity activity, SHARE_MEDIA platform, UmShareBean bean) {
        action(activity, bean).setPlatform(platform).share();
    }

    /**
     * Setup shared by both share paths. The callback is the activity itself when it implements
     * UMShareListener; otherwise it is null.
     */
    private static ShareAction action(Activity activity, UmShareBean bean) {
        return new ShareAction(activity)
                .withMedia(bean.getuMediaObject())
                .withText(bean.getText())
                .setCallback(activity instanceof UMShareListener ? (UMShareListener) activity : null);
    }

    /**
     * Call this from the host activity's onActivityResult so that UMShareAPI receives the result.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(null).onActivityResult(requestCode, resultCode, data);
    }
}
