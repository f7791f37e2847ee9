/*
 * Describes one splash-screen item from the server and turns a tap on it into navigation.
 * getNewsBean copies the article fields into a NewsBean, and turnTo picks the destination from
 * type. Fields that getNewsBean does not copy, such as pageUrl, remainTime or imageShowScale,
 * never reach the article screen.
 */
package com.pribevan.xsb.module.splash.bean;

import com.pribevan.xsb.module.news.NewsTabFragment;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.Router;

public class SplashBean extends BaseBeanResponse {

    public int imageShowScale;
    public String pageUrl;
    public int docType;
    public long synMetadataid;
    public long synColumnId;
    public long articleId;
    public int remainTime;
    public String linkUrl;
    public int type;
    public long videoSize;
    public long videoDuration;

    /**
     * Builds a fresh NewsBean on each call; articleId becomes the bean's id, and docType,
     * synMetadataid, linkUrl and the video size and duration are copied as they are.
     */
    public NewsBean getNewsBean() {
        NewsBean newsBean = new NewsBean();
        newsBean.docType = docType;
        newsBean.id = articleId;
        newsBean.synMetadataid = synMetadataid;
        newsBean.linkUrl = linkUrl;
        newsBean.videoSize = videoSize;
        newsBean.videoDuration = videoDuration;
        return newsBean;
    }

    /**
     * Only types 0 and 1 navigate; any other value makes this a no-op. Type 1 hands linkUrl to the
     * web-view route under the key "webview_url".
     */
    public void turnTo() {
        if (type == 0) {//内页
            NewsTabFragment.openNews(getNewsBean());
        } else if (type == 1) {//h5页面
            Router.getInstance().build("/WebViewH5Activity/WebViewH5Activity")
                    .withString("webview_url", linkUrl).navigation();
        }
    }
}
