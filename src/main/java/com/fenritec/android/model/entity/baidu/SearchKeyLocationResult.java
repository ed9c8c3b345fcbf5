/*
 * Read-only shape of one place-search result, filled by deserialization; LocationResult reads its
 * name, address and nested coordinate.
 */
package com.fenritec.android.model.entity.baidu;

/**
 * One element of results in the Baidu place-search reply. location is null for results without a
 * coordinate (e.g. a whole district).
 */
public class SearchKeyLocationResult {

    private String name;// 名称
    private String address;// 地址
    private Location location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Coordinate given as lat and lng, unlike GeocoderPoisResult.PoiPoint, which uses x for
     * longitude and y for latitude.
     */
    public static class Location {
        private double lat;// 纬度
        private double lng;// 经度

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
