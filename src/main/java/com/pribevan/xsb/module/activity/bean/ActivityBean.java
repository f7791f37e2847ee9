/*
 * Holds one activity summary, as listed in ActivityListResponse and shown by both list view
 * holders, and passes it between components through a Parcel. The Parcel constructor must read the
 * twelve fields in exactly the order and types that writeToParcel writes them. Equality and hash
 * use only id, so two beans with the same id but a different status or follow state count as equal
 * and collapse into one entry in a set or as map keys.
 */
package com.pribevan.xsb.module.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityBean implements Parcelable {

    /**
     * The montage flags are 0/1 pairs. The article flag and the share flag have separate
     * constants, though they share the same values.
     */
    public static final int ACTIVITY_NOT_NEED_MONTAGE = 0;//活动文章内不需要添加水印

    public static final int ACTIVITY_NEED_MONTAGE = 1;//活动文章内添加水印

    public static final int SHARE_NOT_NEED_MONTAGE = 0;//图片分享不需要添加水印

    public static final int SHARE_NEED_MONTAGE = 1;//图片分享需要添加水印

    /**
     * The type values start at 1, so 0 matches neither TYPE_NORMAL nor TYPE_LINK.
     */
    public static final int TYPE_NORMAL = 1;//普通活动文章

    public static final int TYPE_LINK = 2;//链接型活动文章


    private int id;

    private String name;

    private String imageUrl;

    /**
     * The follower count. The list holder shows values above 999 as "999+".
     */
    private int interest;

    //活动状态：0预热，1报名中，2未开始，3活动中，4已结束
    private int status;

    //是否已关注（收藏）；1是，0否
    private int isInterested;

    private String shareUrl;

    /**
     * These defaults hold only after the no-argument or seven-argument constructor. The
     * twelve-argument and Parcel constructors overwrite them.
     */
    public int type = TYPE_NORMAL; // 1:普通的文章分享 2：链接跳转分享

    public int shareIsMontage = SHARE_NOT_NEED_MONTAGE; // 0不要添加水印，1需要添加水印

    public String activityUrl;

    public int activityIsMontage = ACTIVITY_NOT_NEED_MONTAGE; // 0不要添加水印，1需要添加水印

    public String shareImageUrl; //分享图片


    public ActivityBean() {
    }

    /**
     * The five later fields keep their defaults: type is TYPE_NORMAL, both montage flags are 0,
     * and activityUrl and shareImageUrl are null.
     */
    public ActivityBean(int id, String name, String imageUrl, int interest, int status, int isInterested, String shareUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.interest = interest;
        this.status = status;
        this.isInterested = isInterested;
        this.shareUrl = shareUrl;
    }


    public ActivityBean(int id, String name, String imageUrl, int interest, int status, int isInterested
            , String shareUrl, int shareIsMontage, String activityUrl, int activityIsMontage, String shareImageUrl, int type) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.interest = interest;
        this.status = status;
        this.isInterested = isInterested;
        this.shareUrl = shareUrl;
        this.shareIsMontage = shareIsMontage;
        this.activityUrl = activityUrl;
        this.activityIsMontage = activityIsMontage;
        this.shareImageUrl = shareImageUrl;
        this.type = type;
    }


    /**
     * The reads mirror writeToParcel one by one. Swapping two String reads, such as name and
     * imageUrl, would silently exchange their values, and a changed int/String order would misread
     * the rest.
     */
    protected ActivityBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        interest = in.readInt();
        status = in.readInt();
        isInterested = in.readInt();
        shareUrl = in.readString();
        shareIsMontage = in.readInt();
        activityUrl = in.readString();
        activityIsMontage = in.readInt();
        shareImageUrl = in.readString();
        type = in.readInt();
    }

    /**
     * Parcelable unmarshalling looks up this static field to rebuild beans and arrays.
     */
    public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel in) {
            return new ActivityBean(in);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(int isInterested) {
        this.isInterested = isInterested;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareIsMontage() {
        return shareIsMontage;
    }

    public void setShareIsMontage(int shareIsMontage) {
        this.shareIsMontage = shareIsMontage;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public int getActivityIsMontage() {
        return activityIsMontage;
    }

    public void setActivityIsMontage(int activityIsMontage) {
        this.activityIsMontage = activityIsMontage;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(interest);
        dest.writeInt(status);
        dest.writeInt(isInterested);
        dest.writeString(shareUrl);
        dest.writeInt(shareIsMontage);
        dest.writeString(activityUrl);
        dest.writeInt(activityIsMontage);
        dest.writeString(shareImageUrl);
        dest.writeInt(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Comparing getClass means an instance of a subclass never equals a plain ActivityBean,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ActivityBean activityBean = (ActivityBean) o;
        return id == activityBean.id;
    }

    @Override
    public int hashCode() {
        // Uses only id, the same as equals, so equal beans hash alike. For example, id 2 gives 62;
        // overflow wraps, which is harmless for hashing.
        return id * 31;
    }
}
