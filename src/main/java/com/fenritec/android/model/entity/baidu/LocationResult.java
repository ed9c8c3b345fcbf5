/*
 * Brings the two Baidu reply shapes into one record of name, address, latitude and longitude. Each
 * constructor copies the fields once, and the object is read-only afterwards.
 */
package com.fenritec.android.model.entity.baidu;

/**
 * A place found by the Baidu geocoder or place search, in one shape for the search list.
 */
public class LocationResult {

    private String name;// 名称
    private String address;// 地址
    private double latitude;// 纬度
    private double longitude;// 经度

    /**
     * A POI with no point leaves latitude and longitude at 0.0. Note that x goes to longitude and
     * y to latitude.
     */
    public LocationResult(GeocoderPoisResult poi) {
        this.name = poi.getName();
        this.address = poi.getAddr();
        if (poi.getPoint() != null) {
            this.latitude = poi.getPoint().getY();
            this.longitude = poi.getPoint().getX();
        }
    }

    /**
     * The result must carry a location; the search service drops the list otherwise.
     */
    public LocationResult(SearchKeyLocationResult result) {
        this.name = result.getName();
        this.address = result.getAddress();
        this.latitude = result.getLocation().getLat();
        this.longitude = result.getLocation().getLng();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
