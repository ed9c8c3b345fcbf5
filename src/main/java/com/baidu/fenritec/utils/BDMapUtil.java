/*
 * Wraps one BaiduMap to add marker overlays, build my-location data and info windows, and animate
 * the map to a point. The map is fixed at construction; addOverlay and zoomToPotion act on it,
 * while the other methods only build objects and leave the map unchanged.
 */
package com.baidu.fenritec.utils;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.model.entity.vo.base.Point;

/**
 * 百度地图帮助类（不含路线规划)
 */
public class BDMapUtil {

    public static final float BDMap_Default_Lvl_Small = 17.2f; // 默认最小的缩放等级
    public static final float BDMap_Default_Lvl_Big = 18.53f; // 默认最大等级

    /**
     * Must be non-null: addOverlay and zoomToPotion call it directly.
     */
    private BaiduMap map;

    /**
     * 百度地图工厂，生成百度地图操作类
     *
     * @param map 从底层获取到的BaiduMap 对象，故当页面初始化之前使用该Util类会由于Map还没获取导致
     *            空指针
     */
    public BDMapUtil(BaiduMap map) {
        this.map = map;
    }

    /**
     * 在百度地图上根据坐标生成一个标识图层
     *
     * @param latitude 标识图层在百度地图上的纵坐标
     * @param logitude 标识图层在百度地图上的横坐标
     * @param resId    标识图层的图标id
     */
    public void addOverlay(double latitude, double logitude, int resId) {
        LatLng latlng = new LatLng(latitude, logitude);
        // The bitmap is loaded from the resource on every call; this class keeps no cache.
        BitmapDescriptor bdMark = BitmapDescriptorFactory.fromResource(resId);
        MarkerOptions option = new MarkerOptions().position(latlng).icon(bdMark);
        // Each call adds a new marker; earlier markers are not removed here.
        map.addOverlay(option);
    }

    /**
     * 根据经纬度获取定位信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return
     */
    public MyLocationData getMyLocationData(double latitude, double longitude) {
        // Only the position is set; accuracy, direction and speed keep the builder's defaults.
        return new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
    }

    /**
     * 封装百度定位信息
     *
     * @param location
     * @return
     */
    public MyLocationData getMyLocationData(BDLocation location) {
        // The fix's radius is passed as the accuracy, so the map can draw an accuracy circle
        // around the position.
        return new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .satellitesNum(location.getSatelliteNumber())
                .speed(location.getSpeed())
                .build();
    }

    /**
     * 封装InfoWindow Bitmap
     *
     * @param resid             Bitmap id
     * @param latitude          纬坐标
     * @param longitude         经坐标度
     * @param OnInfoWindowClick 点击事件回调监听
     * @return
     */
    public InfoWindow obtainInfoWindow(int resid, double latitude, double longitude, InfoWindow.OnInfoWindowClickListener OnInfoWindowClick) {
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(resid);
        LatLng latlngBd = new LatLng(latitude, longitude);
        // 10 is the vertical pixel offset of the window from the point; clicks go to the given
        // listener.
        return new InfoWindow(bd, latlngBd, 10, OnInfoWindowClick); // 信息弹窗，显示点击位置的详细信息
    }


    /**
     * 封装InfoWindow View
     *
     * @param view Customize View
     * @param lat  纬坐标
     * @param lon  经坐标度
     * @return
     */
    public InfoWindow obtainInfoWindow(View view, double lat, double lon) {
        LatLng latlngBd = new LatLng(lat, lon);
        // The view variant uses a -49 pixel vertical offset and attaches no click listener.
        return new InfoWindow(view, latlngBd, -49);
    }

    /**
     * 根据一个点动画移动到指定点
     *
     * @param latLng 坐标点
     * @param lvl    缩放等级
     */
    public void zoomToPotion(LatLng latLng, float lvl) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // -1 means keep the current zoom: zoomToPotion(p, -1) only pans, while zoomToPotion(p,
        // BDMap_Default_Lvl_Big) pans and zooms to 18.53.
        if (lvl == -1) {
            builder.target(latLng);
        } else {
            builder.target(latLng).zoom(lvl);
        }
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void zoomToPotion(Point point, float zoomLevel) {
        // Reorders the Point's coordinates into LatLng's latitude-first order.
        zoomToPotion(new LatLng(point.getLat(), point.getLon()), zoomLevel);
    }
}
