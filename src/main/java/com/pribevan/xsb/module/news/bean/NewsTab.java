/*
 * Describes one news column tab: its id and name, its type and editing flags, and the
 * NewsTabFragment that shows it. Equality and hash use both id and name, so the same column under
 * a new name counts as a different tab; NewsTabAdapter2.updateTabs relies on this when deciding
 * which fragments to reuse.
 */
package com.pribevan.xsb.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pribevan.xsb.module.news.NewsTabFragment;

public class NewsTab implements Parcelable {
    /**
     * 栏目id
     */
    public long id;
    /**
     * 栏目名称
     */
    public String name;
    public int key;
    public int status;
    /**
     * New tabs start chosen; the flag travels through the Parcel as one byte, 1 for true.
     */
    public boolean isChoose = true;
    public int tabType;


    public int  editStatus;
    /** 采编系统稿件id */
    public long  synMetadataid; 
    /**采编系统栏目id*/
    public long synColumnId;


    /**
     * Left out of fastjson output and not written to the Parcel, so only this in-memory object
     * carries its fragment.
     */
    @JSONField(serialize = false)
    NewsTabFragment tabFragment;


    public NewsTab() {

    }

    public NewsTab(String name, long id, int tabType) {
        this.name = name;
        this.id = id;
        this.tabType = tabType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsTab tab = (NewsTab) o;

        if (id != tab.id) return false;
        // A null name equals only another null name with the same id.
        return name != null ? name.equals(tab.name) : tab.name == null;

    }

    @Override
    public int hashCode() {
        // Combines name and id with the 31 multiplier so tabs equal by equals hash alike; e.g. a
        // null name and id 3 give 31 * 0 + 3 = 3.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.key);
        dest.writeInt(this.status);
        dest.writeLong(this.id);
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tabType);
        dest.writeInt(this.editStatus);
        dest.writeLong(this.synMetadataid);
        dest.writeLong(this.synColumnId);
    }

    /**
     * Reads in writeToParcel order: name, key, status, id, isChoose, tabType, editStatus,
     * synMetadataid, synColumnId.
     */
    protected NewsTab(Parcel in) {
        this.name = in.readString();
        this.key = in.readInt();
        this.status = in.readInt();
        this.id = in.readLong();
        this.isChoose = in.readByte() != 0;
        this.tabType = in.readInt();
        this.editStatus = in.readInt();
        this.synMetadataid = in.readLong();
        this.synColumnId = in.readLong();
    }

    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel source) {
            return new NewsTab(source);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };

    public void setTabFragment(NewsTabFragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    public NewsTabFragment getTabFragment() {
        return tabFragment;
    }


    @Override
    public String toString() {
        return "NewsTab{" +
                "name='" + name + '\'' +
                ", id=" + id +
                '}';
    }
}
