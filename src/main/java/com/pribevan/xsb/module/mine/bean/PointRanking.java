/*
 * Parcelable leaderboard row holding a rank, a nickname and a point value; MyPoint parcels lists
 * of these rows through CREATOR.
 */
package com.pribevan.xsb.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 积分排名
 */
public class PointRanking implements Parcelable {
    public int sortId; //排名
    public String nickName;//昵称
    public int userPoint;//积分

    public PointRanking() {
    }

    public PointRanking(int sortId, String nickName, int userPoint) {
        this.sortId = sortId;
        this.nickName = nickName;
        this.userPoint = userPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order sortId, nickName, userPoint must match the reads in the Parcel constructor,
        // because Parcel values are read by position.
        dest.writeInt(this.sortId);
        dest.writeString(this.nickName);
        dest.writeInt(this.userPoint);
    }

    protected PointRanking(Parcel in) {
        this.sortId = in.readInt();
        this.nickName = in.readString();
        this.userPoint = in.readInt();
    }

    /**
     * MyPoint's createTypedArrayList calls this to rebuild each row; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<PointRanking> CREATOR = new Creator<PointRanking>() {
        @Override
        public PointRanking createFromParcel(Parcel source) {
            return new PointRanking(source);
        }

        @Override
        public PointRanking[] newArray(int size) {
            return new PointRanking[size];
        }
    };
}
