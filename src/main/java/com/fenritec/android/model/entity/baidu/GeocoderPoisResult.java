/*
 * Read-only shape of one point of interest from a reverse-geocoding reply, holding a name, an
 * address and a nested point. LocationResult copies it into the common search-list form.
 */
package com.fenritec.android.model.entity.baidu;

/**
 * One element of result.pois in the Baidu reverse-geocoder reply. point.x is the longitude and
 * point.y the latitude.
 */
public class GeocoderPoisResult {

    private String name;// 名称
    private String addr;// 地址
    /**
     * May be null when the reply has no point; LocationResult checks for that before reading x and
     * y.
     */
    private PoiPoint point;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public PoiPoint getPoint() {
        return point;
    }

    public static class PoiPoint {
        private double x;// 经度
        private double y;// 纬度

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
