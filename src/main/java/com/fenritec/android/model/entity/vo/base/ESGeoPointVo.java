/*
 * Pairs an address with a Point and passes the pair between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the address and then the point, in the same
 * order.
 */
package com.fenritec.android.model.entity.vo.base;

import android.os.Parcel;
import android.os.Parcelable;

public class ESGeoPointVo implements Parcelable {

    public static final Creator<ESGeoPointVo> CREATOR = new Creator<ESGeoPointVo>() {
        @Override
        public ESGeoPointVo createFromParcel(Parcel in) { return new ESGeoPointVo(in); }
        @Override
        public ESGeoPointVo[] newArray(int size) { return new ESGeoPointVo[size]; }
    };

    private String address;
    private Point point;

    public ESGeoPointVo() {}
    protected ESGeoPointVo(Parcel in) {
        address = in.readString();
        point = in.readParcelable(Point.class.getClassLoader());
    }
    /**
     * Stores the newly built Point directly, with lon passed before lat. The constructor below
     * instead copies the given point and throws NullPointerException if it is null.
     */
    public ESGeoPointVo(String address, double lon, double lat) {
        this.address = address;
        setPoint(new Point(lon, lat));
    }
    public ESGeoPointVo(String address, Point point) {
        this.address = address;
        this.point = point.copy();
    }
    /**
     * Uses an empty address and Point.createEmptyData() rather than nulls.
     */
    public static ESGeoPointVo createEmptyData() { return new ESGeoPointVo("", Point.createEmptyData()); }
    /**
     * A null address becomes an empty string, and a non-null point goes through the copying constructor.
     */
    public ESGeoPointVo copy() {
        if (point == null) { ESGeoPointVo vo = new ESGeoPointVo(); vo.setAddress(address == null ? "" : address); return vo; }
        return new ESGeoPointVo(address == null ? "" : address, point);
    }

    @Override
    public int describeContents() { return 0; }
    public String getAddress() { return address; }
    public Point getPoint() { return point; }
    public void setAddress(String address) { this.address = address; }
    public void setPoint(Point point) { this.point = point; }
    /**
     * The order here must match the Parcel constructor: a string first, then the point written
     * with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeParcelable(point, flags);
    }

}
