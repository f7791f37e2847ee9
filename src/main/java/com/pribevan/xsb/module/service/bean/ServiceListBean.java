/*
 * A data holder for one custom service. The same type is shown by both service adapters, built
 * from GovBean, and stored and reloaded by ServicePresenter.
 */
package com.pribevan.xsb.module.service.bean;

import java.io.Serializable;

/**
 * One service entry. Serializable so a list of them can travel in an Intent extra.
 */
public class ServiceListBean implements Serializable {
    /**
     * Boxed, so it may be null.
     */
    private Long id;
    private String title;
    private String iconUrl;
    private String linkUrl;
    private String summary;
    /** 1: auth parameters are appended to linkUrl before it is opened */
    private int isMontage;

    /**
     * The argument order matches GovBean.getServiceListBean: id, title, iconUrl, linkUrl, summary,
     * isMontage.
     */
    public ServiceListBean(Long id, String title, String iconUrl, String linkUrl, String summary, int isMontage) {
        this.id = id;
        this.title = title;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.summary = summary;
        this.isMontage = isMontage;
    }

    /**
     * Leaves all fields null or 0 for code that fills them through the setters.
     */
    public ServiceListBean() {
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
