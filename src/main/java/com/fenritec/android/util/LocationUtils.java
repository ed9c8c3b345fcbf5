/*
 * Computes the great-circle distance between two longitude/latitude points with the haversine
 * formula, on a sphere with the WGS-84 equatorial radius.
 */
package com.fenritec.android.util;

/**
 * Distances on the earth's surface.
 */
public class LocationUtils {

    private static final double EARTH_RADIUS = 6378137.0;// 米

    private LocationUtils() {
    }

    /**
     * Great-circle distance in metres. Longitude comes before latitude for each point.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        // s is the central angle in radians; one degree of latitude along a meridian gives s ≈
        // 0.0174533, or about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
