/*
 * Static wrapper around one shared LocationClient, plus helpers that open navigation and route
 * planning in the Baidu map app. initLocationClient must run before registering, unregistering or
 * reading the last known location, since those use the client without a null check; starting and
 * stopping check for it and use isLocationStart, so repeated calls do nothing. getLastKnowLocation
 * prefers a fix handed to setLastBDLocation, then the client's own last fix, then a fixed Shenzhen
 * point.
 */
package com.baidu.fenritec.utils;

import android.app.Application;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.baidu.fenritec.DeafultLocation;

/**
 * 百度定位服务帮助类，对外暴露百度定位服务Api
 * baidu定位Api 开启定位-> 定时定位-> 获取坐标
 */
public class BDLocationUtil {

    /**
     * Passed to setScanSpan; the SDK treats intervals below 1000 ms as invalid and 0 as a single
     * request.
     */
    private static int timeSpan = 1000; // 定位监听间隔时间
    private static LocationClient mLocationClient = null; // client
    /**
     * Process-wide flag that pairs start with stop, so a second startLoaction does not restart the
     * client.
     */
    private static boolean isLocationStart = false; // 是否定位中

    /**
     * Set only through setLastBDLocation; nothing here fills it from the callbacks.
     */
    private static BDLocation lastBDLocation = null;

    /**
     * 打开导航方式
     */
    public static final int BaiduMap_Navi_Walk = 0;
    public static final int BaiduMap_Navi_Car = 1;

    /**
     * 规划路径 0：步行路径 1：驾车路径
     */
    public static int BaiduMap_RoutePlan_Walk = 0;
    /**
     * Public and not final, so changing it changes which naviType value StartRoutePlan treats as
     * walking.
     */
    public static int BaiduMap_RoutePlan_Car = 1;

    /**
     * 开始导航
     *
     * @param startpoint 起点坐标
     * @param startName  起点名称
     * @param endpoint   终点坐标
     * @param endName    终点名称
     * @param navitype   导航类型 0：步行路径 1：驾车路径
     * @param activity   上下文
     */
    public static void StartNavi(LatLng startpoint, String startName, LatLng endpoint, String endName, int navitype, Context activity) {
        // Enables the web navigation that the catch block falls back to.
        BaiduMapNavigation.setSupportWebNavi(true);
        NaviParaOption para = new NaviParaOption().startPoint(startpoint).endPoint(endpoint).startName(startName).endName(endName);
        try {
            // Any value other than 0, such as 5, takes the driving branch.
            if (navitype == BaiduMap_Navi_Walk) {
                BaiduMapNavigation.openBaiduMapWalkNavi(para, activity);
            } else {
                BaiduMapNavigation.openBaiduMapNavi(para, activity);
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            // If the installed map app cannot navigate, web navigation opens with the same
            // parameters.
            BaiduMapNavigation.openWebBaiduMapNavi(para, activity);
        }

    }

    /**
     * 直接使用api跳往百度地图进行路径规划
     *
     * @param startpoint 起点坐标
     * @param startName  起点名称
     * @param endpoint   终点坐标
     * @param endName    终点名称
     * @param naviType   导航类型 0：步行 1：汽车
     * @param activity   上下文
     */
    public static void StartRoutePlan(LatLng startpoint, String startName, LatLng endpoint, String endName, int naviType, Context activity) {
        RouteParaOption para = new RouteParaOption().startPoint(startpoint).endPoint(endpoint).startName(startName).endName(endName);
        try {
            // Compared against the mutable static field; every other value opens a driving route.
            if (BaiduMap_RoutePlan_Walk == naviType) {
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, activity);
            } else {
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, activity);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that nothing opened.
            e.printStackTrace();
        }

    }

    /**
     * 获取上一次最近的定位点
     *
     * @return
     */
    public static BDLocation getLastKnowLocation() {
        BDLocation location = null;
        // A cached fix wins even if the client has a newer one.
        if (lastBDLocation != null) {
            location = lastBDLocation;
        } else {
            if (mLocationClient.getLastKnownLocation() == null) {
                // The synthetic fallback carries only latitude and longitude; all other fields
                // keep their BDLocation defaults.
                location = new BDLocation();
                location.setLatitude(DeafultLocation.Lat_ShenZhen.latitude);
                location.setLongitude(DeafultLocation.Lat_ShenZhen.longitude);
            } else {
                location = mLocationClient.getLastKnownLocation();
            }
        }
        return location;
    }

    /**
     * 获取Location中的坐标
     *
     * @param location
     * @return
     */
    public static LatLng getLatLng(BDLocation location) {
        // LatLng takes latitude first, then longitude.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * 获取一个定位option
     *
     * @return
     */
    private static LocationClientOption getLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // bd09ll returns coordinates in the same system as the map's LatLng, so fixes can be
        // placed on the map without conversion.
        option.setCoorType("bd09ll"); // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(timeSpan); //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true); // 返回详细地址信息
        option.setOpenGps(true); // 可选，默认false,设置是否使用gps
        option.setLocationNotify(true); // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true); //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true); // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); // 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false); // 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        return option;
    }

    /**
     * 初始化定位信息
     */
    public static void initLocationClient(Application application) {
        // Calling this again replaces the client, but isLocationStart is left as it was, so
        // startLoaction will not start the new client while the flag is still true.
        mLocationClient = new LocationClient(application); //声明LocationClient类
        mLocationClient.setLocOption(getLocationOption());
    }

    /**
     * 注册定位监听，注册后别忘反注册
     * @param locationListener
     */
    public static void registerLocationListener(BDLocationListener locationListener) {
        // Listeners receive fixes only after startLoaction has started the client.
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.requestLocation();
    }

    public static void setLastBDLocation(BDLocation bdLocation) {
        lastBDLocation = bdLocation;
    }

    /**
     * 开启定位
     */
    public static void startLoaction() {
        // Guarded so that calling it before initLocationClient, or a second time, does nothing.
        if (mLocationClient != null && !isLocationStart) {
            // 启动定位
            mLocationClient.start();
            isLocationStart = true;
        }
    }

    public static void stopLocation() {
        // Does nothing unless startLoaction ran first, which keeps stop calls balanced with start
        // calls.
        if (mLocationClient != null && isLocationStart) {
            mLocationClient.stop();
            isLocationStart = false;
        }
    }

    /**
     * 解除监听器的注册
     * @param locationListener
     */
    public static void unRegisterLocationListener(BDLocationListener locationListener) {
        mLocationClient.unRegisterLocationListener(locationListener);
    }
}
