/*
 * Holds one government service item from the service page answer. It can turn itself into a
 * ServiceListBean so it can be handled like any custom service.
 */
package com.pribevan.xsb.module.service.bean;

import java.io.Serializable;

/**
 * 政务服务条目；打开时按一个服务来分享
 */
public class GovBean implements Serializable {
    /**
     * Boxed, so it may be null; the value passes unchanged into ServiceListBean's Long id.
     */
    private Long id;
    private String title;
    private String iconUrl;
    private String linkUrl;
    private String summary;
    /** 1: auth parameters are appended to linkUrl before it is opened */
    private int isMontage;

    /**
     * Builds a new ServiceListBean from the same six fields on every call, so changes made to the
     * copy do not reach this bean.
     */
    public ServiceListBean getServiceListBean() {
        return new ServiceListBean(id, title, iconUrl, linkUrl, summary, isMontage);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIsMontage() {
        return isMontage;
    }

    public void setIsMontage(int isMontage) {
        this.isMontage = isMontage;
    }
}
