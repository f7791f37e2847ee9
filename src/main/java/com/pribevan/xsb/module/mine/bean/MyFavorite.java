/*
 * Favorite entry that extends NewsBean with two ints, isSubscribed and metaDataId. The
 * two-argument constructor sets only these two, so inherited fields are left to NewsBean's
 * no-argument constructor.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.module.news.bean.NewsBean;

/**
 * @Description: 我的收藏
 */
public class MyFavorite extends NewsBean {
    public int isSubscribed;
    public int metaDataId;

    public MyFavorite(int isSubscribed, int metaDataId) {
        this.isSubscribed = isSubscribed;
        this.metaDataId = metaDataId;
    }

    public MyFavorite() {
    }

    public int getMetaDataId() {
        return metaDataId;
    }

    public void setMetaDataId(int metaDataId) {
        this.metaDataId = metaDataId;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}
