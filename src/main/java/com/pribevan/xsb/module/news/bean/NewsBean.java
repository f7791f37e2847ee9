/*
 * Carries one news article as listed in a column, with its ids, title, links, counters and media
 * sizes, and can be passed through a Parcel. Equality and hash use only id, so two beans for the
 * same article match whatever their other fields hold. writeToParcel and the Parcel constructor
 * must keep the same field order, since a Parcel is read back by position.
 */
package com.pribevan.xsb.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsBean implements Parcelable {
    /**头条系统栏目ID*/
    public long  columnId; 
    /**头条系统栏目名称*/
    public String  columnName; 
    /**
     * 稿件类型
     */
    public int docType; 
    /**	稿件id*/
    public long  id; 
    /**
     * 用户是否收藏
     */
    public int  isKeeped; 
    /**链接地址*/
    public String  linkUrl; 
    /**列表标题*/
    public String  listTitle; 
    /**采编系统稿件id*/
    public long  synMetadataid; 
    /**采编系统栏目id*/
    public long  synColumnId; 
    /**是否点赞过*/
    public int  praised; 
    /**发布时间（时间戳）*/
    public long  publishTime; 
    /**阅读总数*/
    public long  readTotalNum; 
    /**标签*/
    public String  tag; 
    /**排序号*/
    public long  sortNum; 
    /**分享url*/
    public String  shareUrl; 
    /**视频大小*/
    public long  videoSize; 
    /**视频时长*/
    public long  videoDuration;

    /**
     * Written with writeStringList and read back with createStringArrayList, so it arrives as an
     * ArrayList, and a null list comes back as null.
     */
    public List <String> listMultiPics;

    /**
     * Sets only id, which is all equals and hashCode use, and columnId; every other field keeps
     * its default.
     */
    public NewsBean(long id, long columnId) {
        this.id = id;
        this.columnId = columnId;
    }

    /**
     * Sets the fields needed to list, open and share an article; the remaining fields stay at 0 or
     * null.
     */
    public NewsBean(int docType, long id, String linkUrl, String listTitle,
                    long publishTime, String shareUrl) {
        this.docType = docType;
        this.id = id;
        this.linkUrl = linkUrl;
        this.listTitle = listTitle;
        this.publishTime = publishTime;
        this.shareUrl = shareUrl;
    }

    public NewsBean(long columnId, String columnName, int docType, long id, int isKeeped,
                    String linkUrl, String listTitle, long synMetadataid, long synColumnId,
                    int praised, long publishTime, long readTotalNum, String tag, long sortNum,
                    String shareUrl, long videoSize, long videoDuration, List <String> listMultiPics) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.docType = docType;
        this.id = id;
        this.isKeeped = isKeeped;
        this.linkUrl = linkUrl;
        this.listTitle = listTitle;
        this.synMetadataid = synMetadataid;
        this.synColumnId = synColumnId;
        this.praised = praised;
        this.publishTime = publishTime;
        this.readTotalNum = readTotalNum;
        this.tag = tag;
        this.sortNum = sortNum;
        this.shareUrl = shareUrl;
        this.videoSize = videoSize;
        this.videoDuration = videoDuration;
        this.listMultiPics  = listMultiPics; 
    }

    public NewsBean() {
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public NewsBean setDocType(int docType) {
        this.docType = docType;
        return this;
    }


    /**
     * The getClass comparison means a subclass instance never equals a NewsBean with the same id.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()){
            return false;
        }

        NewsBean newsBean = (NewsBean) o;

        return id == newsBean.id;
    }

    @Override public int hashCode() {
        // Folds the 64-bit id into an int so equal ids hash alike; e.g. id 4294967297 (2^32 + 1)
        // gives 0x100000001 ^ 1, whose low 32 bits are 0.
        return (int) (id ^ (id >>> 32));
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The int overload widens into the long field; an int argument picks this one rather than the
     * long setter further down.
     */
    public void setReadTotalNum(int readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsKeeped() {
        return isKeeped;
    }

    public void setIsKeeped(int isKeeped) {
        this.isKeeped = isKeeped;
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

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public long getColumnId() {
        return columnId;
    }

    /**
     * Like setReadTotalNum, an int argument picks this overload and widens into the long field.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    /**
     * Shows only columnId, id and listTitle.
     */
    @Override public String toString() {
        return "NewsBean{" +
                "columnId=" + columnId +
                ", id=" + id +
                ", listTitle='" + listTitle + '\'' +
                '}';
    }

    public long getReadTotalNum() {
        return readTotalNum;
    }

    public void setReadTotalNum(long readTotalNum) {
        this.readTotalNum = readTotalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the read order of the Parcel constructor; a new field must go in at the same
     * place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.columnId);
        dest.writeString(this.columnName);
        dest.writeInt(this.docType);
        dest.writeLong(this.id);
        dest.writeInt(this.isKeeped);
        dest.writeString(this.linkUrl);
        dest.writeString(this.listTitle);
        dest.writeLong(this.synMetadataid);
        dest.writeLong(this.synColumnId);
        dest.writeInt(this.praised);
        dest.writeLong(this.publishTime);
        dest.writeLong(this.readTotalNum);
        dest.writeString(this.tag);
        dest.writeLong(this.sortNum);
        dest.writeString(this.shareUrl);
        dest.writeLong(this.videoSize);
        dest.writeLong(this.videoDuration);
        dest.writeStringList(this.listMultiPics);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatch would shift every later value.
     */
    protected NewsBean(Parcel in) {
        this.columnId = in.readLong();
        this.columnName = in.readString();
        this.docType = in.readInt();
        this.id = in.readLong();
        this.isKeeped = in.readInt();
        this.linkUrl = in.readString();
        this.listTitle = in.readString();
        this.synMetadataid = in.readLong();
        this.synColumnId = in.readLong();
        this.praised = in.readInt();
        this.publishTime = in.readLong();
        this.readTotalNum = in.readLong();
        this.tag = in.readString();
        this.sortNum = in.readLong();
        this.shareUrl = in.readString();
        this.videoSize = in.readLong();
        this.videoDuration = in.readLong();
        this.listMultiPics = in.createStringArrayList();
    }

    /**
     * Parcelable needs this static CREATOR so the platform can rebuild beans and arrays of them
     * from a Parcel.
     */
    public static final Creator <NewsBean> CREATOR = new Creator <NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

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

    public List <String> getListMultiPics() {
        return listMultiPics;
    }

    public void setListMultiPics(List <String> listMultiPics) {
        this.listMultiPics = listMultiPics;
    }

}
