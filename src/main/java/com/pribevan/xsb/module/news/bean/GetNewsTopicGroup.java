/*
 * Holds a topic group's id and name with a selection flag and can be passed through a Parcel; two
 * groups are equal when their ids match.
 */
package com.pribevan.xsb.module.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetNewsTopicGroup implements Parcelable {
    public long groupId;
    public String groupName;

    /**
     * Not written to the Parcel, so it comes back false after a round trip, and it plays no part
     * in equals.
     */
    public boolean isCheck;

    public GetNewsTopicGroup() {

    }

    public GetNewsTopicGroup(long groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetNewsTopicGroup group = (GetNewsTopicGroup) o;

        return groupId == group.groupId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, so groups equal by id hash alike; e.g. id 5 gives 5 ^ 0
        // = 5.
        return (int) (groupId ^ (groupId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeString(this.groupName);
    }

    /**
     * Reads groupId then groupName, the order writeToParcel writes them.
     */
    protected GetNewsTopicGroup(Parcel in) {
        this.groupId = in.readLong();
        this.groupName = in.readString();
    }

    public static final Creator<GetNewsTopicGroup> CREATOR = new Creator<GetNewsTopicGroup>() {
        @Override
        public GetNewsTopicGroup createFromParcel(Parcel source) {
            return new GetNewsTopicGroup(source);
        }

        @Override
        public GetNewsTopicGroup[] newArray(int size) {
            return new GetNewsTopicGroup[size];
        }
    };
}
