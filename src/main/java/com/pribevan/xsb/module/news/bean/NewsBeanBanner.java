/*
 * Holds one banner entry of a news column and turns a tap into navigation. An in-app article is
 * opened by rebuilding a NewsBean from the banner's fields and passing it to
 * NewsTabFragment.openNews. An H5 banner goes to the web view route with its url. Equality rests
 * on articleId alone, which matches the article-id constructor used for lookups, and the remaining
 * members are plain accessors over the public fields.
 */
package com.pribevan.xsb.module.news.bean;

import com.pribevan.xsb.module.news.NewsTabFragment;
import com.pribevan.xsb.utils.Router;

/**
 * One focus image of a news column. Equality and hash use articleId only, so a banner built from
 * just an article id finds the banner that opens that article.
 */
public class NewsBeanBanner {
    /** 栏目id, set locally before the banner is cached */
    public long columnId;
    public long createTime;
    public long id;
    public String imageUrl;
    public String title;
    /** H5 地址 */
    public String url;
    /** 0: 内页  1: h5页面 */
    public int type;
    /** 稿件id */
    public long articleId;
    public int docType;
    public long videoSize;
    public long videoDuration;
    /** 采编系统稿件id */
    public long synMetadataid;
    /** 采编系统栏目id */
    public long synColumnId;

    /**
     * Fills every field in declaration order; several neighbouring long parameters would be
     * swapped without any error if the arguments were passed out of order.
     */
    public NewsBeanBanner(long columnId, long createTime, long id, String imageUrl, String title,
                          String url, int type, long articleId, int docType, long videoSize,
                          long videoDuration, long synMetadataid, long synColumnId) {
        this.columnId = columnId;
        this.createTime = createTime;
        this.id = id;
        this.imageUrl = imageUrl;
        this.title = title;
        this.url = url;
        this.type = type;
        this.articleId = articleId;
        this.docType = docType;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
    }

    /**
     * Only for comparing against the banners in a list; every other field is left at its default.
     */
    public NewsBeanBanner(long articleId) {
        this.articleId = articleId;
    }

    /**
     * Leaves every field at 0 or null until it is set.
     */
    public NewsBeanBanner() {
    }

    /** Opens the article the banner points to, or its H5 page. Other types do nothing. */
    public void turnTo() {
        if (type == 0) {//内页
            // Maps the banner onto a fresh NewsBean. articleId becomes id and title becomes
            // listTitle, so the news item is keyed by the article and not by the banner's own id.
            // Fields that are not copied keep their defaults.
            NewsBean newsBean = new NewsBean();
            newsBean.docType = docType;
            newsBean.id = articleId;
            newsBean.listTitle = title;
            newsBean.synMetadataid = synMetadataid;
            newsBean.synColumnId = synColumnId;
            newsBean.videoSize = videoSize;
            newsBean.videoDuration = videoDuration;
            NewsTabFragment.openNews(newsBean);
        } else if (type == 1) {//h5页面
            // The H5 address goes into the webview_url string extra of that route.
            Router.getInstance().build("/WebViewH5Activity/WebViewH5Activity")
                    .withString("webview_url", url).navigation();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // NewsBeanBanner, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        NewsBeanBanner banner = (NewsBeanBanner) o;

        // Example: new NewsBeanBanner(42) equals a fully filled banner whose articleId is 42, even
        // though their id, title and url differ.
        return articleId == banner.articleId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit articleId into 32 bits by XOR of its high and low halves, as
        // Long.hashCode does, so equal banners hash alike; for example, articleId 1L<<32 gives 1.
        return (int) (articleId ^ (articleId >>> 32));
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        // Changing articleId changes both equality and hash, so do not call this on a banner held
        // in a HashSet or used as a HashMap key.
        this.articleId = articleId;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }

    public long getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(long synColumnId) {
        this.synColumnId = synColumnId;
    }
}
