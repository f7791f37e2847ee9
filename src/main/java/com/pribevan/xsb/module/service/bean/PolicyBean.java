/*
 * A plain data holder for one policy notice: id, announcementName, notice text, link, noticeConent
 * and the isMontage flag. It is one of the two types that ServicePresenter writes to its local
 * store and reloads from there when the request fails.
 */
package com.pribevan.xsb.module.service.bean;

/**
 * One policy notice shown in the rotating notice bar of the service page.
 */
public class PolicyBean {
    /**
     * Boxed, so an absent id stays null rather than becoming 0.
     */
    private Long id;
    private String announcementName;
    /** text shown in the notice bar */
    private String content;
    private String linkUrl;
    private String noticeConent;
    /**
     * Kept as a plain int like ServiceListBean.isMontage; nothing here limits it to 0 or 1.
     */
    private int isMontage;

    /**
     * Takes its arguments in field order; noticeConent is the fifth argument and content the
     * third.
     */
    public PolicyBean(Long id, String announcementName, String content, String linkUrl, String noticeConent, int isMontage) {
        this.id = id;
        this.announcementName = announcementName;
        this.content = content;
        this.linkUrl = linkUrl;
        this.noticeConent = noticeConent;
        this.isMontage = isMontage;
    }

    /**
     * Leaves every field null or 0 for code that fills the bean through the setters.
     */
    public PolicyBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getNoticeConent() {
        return noticeConent;
    }

    public void setNoticeConent(String noticeConent) {
        this.noticeConent = noticeConent;
    }

    public int getIsMontage() {
        return isMontage;
    }

    public void setIsMontage(int isMontage) {
        this.isMontage = isMontage;
    }
}
