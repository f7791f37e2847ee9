/*
 * Parcelable value object with an id, name, image URL and status. writeToParcel and the Parcel
 * constructor must keep the same field order. equals and hashCode use the same four fields, so
 * instances behave consistently as keys in hash-based collections.
 */
package com.pribevan.xsb.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 我的活动
 */
public class MyActivity implements Parcelable {
    private int id;
    private String name;
    private String imageUrl;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // MyActivity, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        MyActivity that = (MyActivity) o;

        if (id != that.id) return false;
        if (status != that.status) return false;
        // Null-aware string comparison: two null names count as equal, but a null name and a
        // non-null name do not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals checks with multiplier 31, and a null string
        // contributes 0. Example: id 2, both strings null, status 1 gives 2, then 62, then 1922,
        // then 1922*31+1 = 59583.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MyActivity> CREATOR = new Creator<MyActivity>() {
        @Override
        public MyActivity createFromParcel(Parcel source) {
            return new MyActivity(source);
        }

        @Override
        public MyActivity[] newArray(int size) {
            return new MyActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, imageUrl, status must match the reads in the Parcel
        // constructor, because Parcel values are positional and a mismatch would shift every later
        // value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.status);
    }

    public MyActivity() {
    }

    protected MyActivity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.status = in.readInt();
    }
}
