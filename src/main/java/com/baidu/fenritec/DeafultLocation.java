/*
 * Holds fixed map coordinates for a few cities and two rectangular areas, each given by its
 * top-left and bottom-right corner, and tests whether a longitude/latitude pair lies inside either
 * rectangle; BDLocationUtil uses Lat_ShenZhen as its last-resort position.
 */
package com.baidu.fenritec;

import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.model.entity.vo.base.Point;

public class DeafultLocation {

    public static final LatLng Lat_BeiJing = new LatLng(39.945,116.404); //北京
    public static final LatLng Lat__ShangHai = new LatLng(31.227,121.481); //上海
    public static final LatLng Lat_GuangZhou = new LatLng(23.155,113.264); //广州
    public static final LatLng Lat_ShenZhen = new LatLng(22.552629,114.240092); //鹽田區区

    /**
     * The top-left corner has the smaller longitude and the larger latitude, which is the order
     * both range tests below depend on.
     */
    public static final Point Lat_YanTian_LeftTop = new Point(114.197702,22.6143385);//盐田区点 左上角
    public static final Point Lat_YanTian_RightBottom = new Point(114.397773,22.542304);//盐田区点 右下角
    public static final Point Lat_ShenZhen_LeftTop = new Point(113.831599,22.822275);//左上角
    public static final Point Lat_ShenZhen_RightBottom = new Point(114.767561,22.396292);//右下角

    public static boolean isInShenZhen(double lon,double lat){
        // Bounds are inclusive: lon 114.0, lat 22.5 passes, since 113.831599 ≤ 114.0 ≤ 114.767561
        // and 22.396292 ≤ 22.5 ≤ 22.822275.
        return lon >= Lat_ShenZhen_LeftTop.getLon()
                && lat <= Lat_ShenZhen_LeftTop.getLat()
                && lon <= Lat_ShenZhen_RightBottom.getLon()
                && lat >= Lat_ShenZhen_RightBottom.getLat();
    }

    public static boolean isInSzTYanTian(double lon,double lat){
        return lon >= Lat_YanTian_LeftTop.getLon() && lat <= Lat_YanTian_LeftTop.getLat() && lon <= Lat_YanTian_RightBottom.getLon() && lat >= Lat_YanTian_RightBottom.getLat();
    }
}
