/*
 * Serializable comment record that combines data about the commented article (ids, column name,
 * title, document type, publish time) with the commenter's nickname, icon, grade, county and
 * praise state. Instances are filled either by the sixteen-argument constructor or by the
 * no-argument constructor plus setters. isPraise, articleTitle and countyCode have package access,
 * so code outside this package reaches them only through their accessors.
 */
package com.pribevan.xsb.module.mine.bean;

import java.io.Serializable;

/**
 * @Description: 我的评论
 */
public class MyComment implements Serializable {

    /**
     * Fixed version id lets earlier serialized instances still deserialize after compatible field
     * changes; changing this value makes those earlier instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    public long id; //新闻id
    /**
     * Unlike id, which is a long, articleId is an int, and the constructor takes it third, after
     * name.
     */
    public int articleId;
    public String name; //栏目名称
    public long publicTime; //发布时间
    public String content; //被评论内容
    public String commentUserNickname; //用户昵称
    public int praiseSum; //点赞数
    public String iconUrl; //头像url
    public String gradeName; //等级名称
    public String countyName; //区县名称

    //是否已经点赞 0 未点赞 1 已点赞
    int isPraise;
    //文章标题
    String articleTitle;
    //文章类型
    public int docType;
    //区县code
    int countyCode;

    /**
     * A long, while synColumnId is an int; the constructor takes these two near the end, just
     * before gradeName.
     */
    public long synMetadataid;

    //专题id
    public int synColumnId;

    /**
     * Parameter order differs from field order; pass arguments by this
     * signature, not by field layout.
     */
    public MyComment(long id, String name, int articleId, long publicTime, int isPraise,
                     String articleTitle, String content, String commentUserNickname,
                     int countyCode, String countyName, int praiseSum, String iconUrl, int docType
            , long synMetadataid, int synColumnId, String gradeName) {
        // Each argument is copied straight to its field with no checks, so null strings and zero
        // ids are stored exactly as given.
        this.id = id;
        this.name = name;
        this.articleId = articleId;
        this.publicTime = publicTime;
        this.isPraise = isPraise;
        this.articleTitle = articleTitle;
        this.content = content;
        this.commentUserNickname = commentUserNickname;
        this.countyCode = countyCode;
        this.countyName = countyName;
        this.praiseSum = praiseSum;
        this.iconUrl = iconUrl;
        this.docType = docType;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
        this.gradeName = gradeName;
    }

    /**
     * Leaves every number at 0 and every string null; per the isPraise field comment, 0 means not
     * praised.
     */
    public MyComment() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPraiseSum() {
        return praiseSum;
    }

    public void setPraiseSum(int praiseSum) {
        this.praiseSum = praiseSum;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getCommentUserNickname() {
        return commentUserNickname;
    }

    public void setCommentUserNickname(String commentUserNickname) {
        this.commentUserNickname = commentUserNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    /**
     * countyCode has package access, so outside this package it can only be read through this
     * accessor.
     */
    public int getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    /**
     * articleTitle also has package access, so this accessor pair is the only outside route to the
     * title.
     */
    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * The flag is kept as an int rather than a boolean; per its field comment, 1 means praised and
     * 0 means not praised.
     */
    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getSynColumnId() {
        return synColumnId;
    }

    public void setSynColumnId(int synColumnId) {
        this.synColumnId = synColumnId;
    }

    public long getSynMetadataid() {
        return synMetadataid;
    }

    public void setSynMetadataid(long synMetadataid) {
        this.synMetadataid = synMetadataid;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }


}
