/*
 * Pairs a geographic Point with an address string and parcels both, point first and then address,
 * in matching order in the Parcel constructor and writeToParcel.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenritec.android.model.entity.vo.base.Point;

public class MoLocation
        implements Parcelable {

    private Point point;
    private String address;

    /**
     * Leaves point and address null; writeParcelable then writes a null marker, which reads back
     * as null.
     */
    public MoLocation() {
    }

    /**
     * The arguments come latitude first, but Point is constructed longitude first. For example,
     * (31.2, 121.5, "addr") gives Point(121.5, 31.2).
     */
    public MoLocation(double latitude, double longitude, String address) {
        point = new Point(longitude, latitude);
        this.address = address;
    }

    // region Parcelable

    protected MoLocation(Parcel in) {
        // Rebuilds the Point with Point's own class loader.
        point = in.readParcelable(Point.class.getClassLoader());
        address = in.readString();
    }

    public static final Creator<MoLocation> CREATOR = new Creator<MoLocation>() {
        @Override
        public MoLocation createFromParcel(Parcel in) {
            return new MoLocation(in);
        }

        @Override
        public MoLocation[] newArray(int size) {
            return new MoLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(point, i);
        parcel.writeString(address);
    }

    //endregion


    public String getAddress() {
        return address;
    }

    public Point getPoint() {
        return point;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
