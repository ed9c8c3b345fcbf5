/*
 * Holds one bicycle entry and lets the whole tree pass through an Android Parcel: an id, a name,
 * two counts kept as strings, and a nested location made of an address and a latitude/longitude
 * point. Writing descends from BicycleItem to Location to Point, and each writer appends its
 * fields in a fixed order. Reading mirrors that order through the protected Parcel constructors,
 * which the package-level creator classes call. Any field added on one side must be added at the
 * same position on the other.
 */
package com.fenritec.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单车实例
 */
public class BicycleItem implements Parcelable {

    String id;
    String name;
    String allCount;
    String useCount;
    Location location;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a mismatch would shift
     * every later value. The class loader lets readParcelable resolve the Location class named in
     * the stream, and a location written as null comes back as null.
     */
    protected BicycleItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        allCount = in.readString();
        useCount = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public BicycleItem(String id, String name, String allCount, String useCount, Location location) {
        this.id = id;
        this.name = name;
        this.allCount = allCount;
        this.useCount = useCount;
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(allCount);
        dest.writeString(useCount);
        // writeParcelable records the class name before the contents, which is how the reader
        // finds Location's CREATOR.
        dest.writeParcelable(location, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BicycleItem> CREATOR = new BicycleItemCreator();

    public String getAllCount() {
        return allCount;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    /**
     * Nested so that one BicycleItem parcel carries the address and coordinates inline; it is
     * parcelled the same way as its parent, with a Point inside it.
     */
    public static class Location implements Parcelable {

        String address;
        Point point;

        protected Location(Parcel in) {
            address = in.readString();
            point = in.readParcelable(Point.class.getClassLoader());
        }

        public Location(String address, Point point) {
            this.address = address;
            this.point = point;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeParcelable(point, 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Location> CREATOR = new BicycleItemLocationCreator();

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

    /**
     * writeValue and readValue tag each coordinate with its type, so a null Double for lat or lon
     * survives the round trip, which a primitive write could not carry.
     */
    public static class Point implements Parcelable {

        Double lat;
        Double lon;

        protected Point(Parcel in) {
            lat = (Double) in.readValue(Double.class.getClassLoader());
            lon = (Double) in.readValue(Double.class.getClassLoader());
        }

        public Point(Double lat, Double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(lat);
            dest.writeValue(lon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Point> CREATOR = new BicycleItemPointCreator();

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }
    }
}
