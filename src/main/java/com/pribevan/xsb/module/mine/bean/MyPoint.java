/*
 * Parcelable points summary holding total and today's points, a rank, a ratio value and a
 * PointRanking leaderboard. writeToParcel writes four ints and then the typed list, and the Parcel
 * constructor reads them back in the same order, rebuilding the list through PointRanking.CREATOR.
 * Fields inherited from BaseBeanResponse are not written, so they are not carried through the
 * Parcel.
 */
package com.pribevan.xsb.module.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.ArrayList;

/**
 * @Description: 我的积分
 */
public class MyPoint extends BaseBeanResponse implements Parcelable {
    public int totalPoint; //总积分
    public int todayPoint; //今日积分
    public int myRank;//我的排名
    public int myRatio;//超越比
    public ArrayList<PointRanking> pointRanking;//积分排行榜

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalPoint);
        dest.writeInt(this.todayPoint);
        dest.writeInt(this.myRank);
        dest.writeInt(this.myRatio);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // missing leaderboard comes back as null after the round trip.
        dest.writeTypedList(this.pointRanking);
    }

    public MyPoint() {
    }

    protected MyPoint(Parcel in) {
        this.totalPoint = in.readInt();
        this.todayPoint = in.readInt();
        this.myRank = in.readInt();
        this.myRatio = in.readInt();
        this.pointRanking = in.createTypedArrayList(PointRanking.CREATOR);
    }

    public static final Creator<MyPoint> CREATOR = new Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            return new MyPoint(source);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };

}
