/*
 * Describes one picture of an article, with its file path, description, order and type, and can be
 * passed through a Parcel. It does not override equals, so two instances match only when they are
 * the same object.
 */
package com.pribevan.xsb.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsPhoto implements Parcelable {

    /**头条稿件id*/
    public long   articleId; 
    /**图片描述*/
    public String  description; 
    /**图片文件地址*/
    public String  filePath; 
    /**id*/
    public long   id; 
    public int   key; 
    /**排序*/
    public int   sortNum; 
    /**文件类型*/
    public int   type; 

    public NewsPhoto() {
    }

    /**
     * Reads the seven fields in the order writeToParcel writes them; both must change together.
     */
    protected NewsPhoto(Parcel in) {
        this.articleId = in.readLong();
        this.description = in.readString();
        this.filePath = in.readString();
        this.id = in.readLong();
        this.key = in.readInt();
        this.sortNum = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<NewsPhoto> CREATOR = new Creator<NewsPhoto>() {
        @Override
        public NewsPhoto createFromParcel(Parcel in) {
            return new NewsPhoto(in);
        }

        @Override
        public NewsPhoto[] newArray(int size) {
            return new NewsPhoto[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.articleId);
        dest.writeString(this.description);
        dest.writeString(this.filePath);
        dest.writeLong(this.id);
        dest.writeInt(this.key);
        dest.writeInt(this.sortNum);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
