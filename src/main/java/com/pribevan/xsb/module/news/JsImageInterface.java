/*
 * Receives image taps from page JavaScript through the method exposed with @JavascriptInterface.
 * It turns them into a list of image URLs, records a click event and opens the image viewer route
 * at the tapped image's index.
 */
package com.pribevan.xsb.module.news;

import android.webkit.JavascriptInterface;

import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.NewsWebView;

import java.util.ArrayList;
import java.util.Arrays;

public class JsImageInterface {

    /**
     * 内定 js 接口
     * @param url
     */
    @JavascriptInterface
    public void openImage(String url, String urls) {
        String[] list = null;
        // With urls set, the first HEADER_PREFIX is removed and the rest is split on
        // IMAGE_SEPARATOR, read as a regex. If url is not in the list, indexOf gives -1.
        if (urls == null) {
            // 如果只有一张图片
            list = new String[]{url};
        } else {
            // 解析
            list = urls.replaceFirst(NewsWebView.HEADER_PREFIX, "").split(NewsWebView.IMAGE_SEPARATOR);
        }
        ArrayList<String> urlList = new ArrayList<>(Arrays.asList(list));
        int position = urlList.indexOf(url);// 要要查看的对象
        // 进行统计
        WMUtils.recordEvent(WMUtils.EvenMsg.C_newsDetail_Pic_Click);
        Router.getInstance().build("/NewsDetailImageActivity/NewsDetailImageActivity", urlList)
                .withInt(Router.EXTRA_INDEX, position).navigation();
    }
}
