/*
 * Mutable longitude/latitude pair that can pass between Android components as a Parcelable.
 * writeToParcel writes lon then lat, and the Parcel constructor reads them back in that same
 * order.
 */
package com.fenritec.android.model.entity.vo.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geographic point. The constructor takes longitude first, then latitude.
 */
public class Point implements Parcelable {

    private double lon;// 经度
    private double lat;// 纬度

    public Point() {
    }

    public Point(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    // region Parcelable

    protected Point(Parcel in) {
        // Must read in the order writeToParcel writes, lon then lat; swapping the two reads would
        // exchange the coordinates with no error.
        lon = in.readDouble();
        lat = in.readDouble();
    }

    public static final Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel in) {
            return new Point(in);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(lon);
        parcel.writeDouble(lat);
    }

    //endregion

    public static Point createEmptyData() {
        // A point at 0,0, the same values the no-argument constructor leaves.
        return new Point(0, 0);
    }

    /**
     * Returns a new instance, so calling setLon or setLat on the copy leaves this point unchanged.
     */
    public Point copy() {
        return new Point(lon, lat);
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
