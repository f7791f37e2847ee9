/*
 * Holds the data for one article detail: title, HTML body, links, column and source ids, counters
 * and int flags, plus author, related-article and attachment lists. Every field is public and
 * mutable. Some fields also have getter and setter pairs, and the long constructor fills that same
 * set. GetNewsTopicResponse extends this class, so topic responses carry all of these fields.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.bean.NewsPhoto;
import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class NewsDetailResponse extends BaseBeanResponse {
    public String titleBackgroundImage;     //标题栏背景
    public String columnName;
    public String shareUrl;//分享
    public String figureUrl;
    public String linkUrl;//H5 URL
    public String HTMLContent;
    public String title;
    public long columnId;// 栏目ID
    /**
     * subscribed, praised, thumb and the other int flags are plain numbers; nothing in this class
     * checks or limits their values.
     */
    public int subscribed;
    public long id;
    public String tag;
    public long publishTime;
    public int praised;
    public int docType;
    public int commentNum;
    //来源
    public String newsSources;
    public int thumb;
    public long synColumnId;	//第三方栏目id
    public long synMetadataid;		//第三方文章id
    public int isOriginal;	//是否原创
    public int finished;	//是否读完

    public int readed;	//是否阅读
    public long videoSize;
    public int videoDuration;

    public int commentSet;         //评论设置
    public int isKeeped;
    public String summary;//摘要
    public String listTitle;//导读
    public long readTotalNum;// 累计阅读量

    /**
     * metaDataId is a separate field from synMetadataid. Neither constructor writes it, so it
     * stays 0 unless it is assigned directly.
     */
    public long metaDataId;//指向文章id

    /**
     * Neither constructor creates these three lists, so they are null on any new instance until
     * assigned.
     */
    public List<AuthorInfo> authorList;//作者列表
    public List<NewsBean> recommendedReading;      // 相关稿件
    public List<NewsPhoto> attachInfo;

    /**
     * Declared as a non-static inner class, so every AuthorInfo belongs to an enclosing
     * NewsDetailResponse and cannot be created without one.
     */
    public class AuthorInfo{
    /*作者详情*/
        public long authorId;
        public String authorAvatarUrl;
        public long authorUserId;
        public String authorName;
        public int authorType;
    }

    /**
     * These accessors read and write the public fields directly, so a setter call and a direct
     * field write have the same effect.
     */
    public long getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(long synColumnId) {
        this.synColumnId = synColumnId;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }

    public String getNewsSources() {
        return newsSources;
    }

    public void setNewsSources(String newsSources) {
        this.newsSources = newsSources;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHTMLContent() {
        return HTMLContent;
    }

    public void setHTMLContent(String HTMLContent) {
        this.HTMLContent = HTMLContent;
    }

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    /**
     * Fills the same fields that have accessors, and the metaid argument goes into synMetadataid.
     * Every other field keeps its default of null or 0.
     */
    public NewsDetailResponse(long columnId, String HTMLContent, String title, int subscribed, long id, String tag, long publishTime, int praised, int docType, int commentNum, String shareUrl, String linkUrl, String newsSources, int thumb,long metaid,long synColumnId) {
        this.columnId = columnId;
        this.HTMLContent = HTMLContent;
        this.title = title;
        this.subscribed = subscribed;
        this.id = id;
        this.tag = tag;
        this.publishTime = publishTime;
        this.praised = praised;
        this.docType = docType;
        this.commentNum = commentNum;
        this.shareUrl = shareUrl;
        this.linkUrl = linkUrl;
        this.newsSources = newsSources;
        this.thumb = thumb;
        this.synMetadataid = metaid;
        this.synColumnId = synColumnId;
    }

    /**
     * Declaring the long constructor removes Java's implicit no-arg one. This constructor restores
     * it, and GetNewsTopicResponse's implicit constructor calls it through super().
     */
    public NewsDetailResponse() {
    }

}
