/*
 * Adapts the location SDK callback into a two-method listener: GPS, network and offline fixes go
 * to onSuccess with the raw BDLocation, and every other result type becomes a text message sent to
 * onField. Each branch fills a StringBuffer with details, but only the failure branch passes its
 * text on.
 */
package com.baidu.fenritec.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位帮助类，主要功能提前将百度定位回调数据封装
 */
public class BDLocationHandle implements BDLocationListener {

    /**
     * Must be non-null, because every branch of onReceiveLocation calls it.
     */
    private OnLocationRecive listener;

    public BDLocationHandle(OnLocationRecive listener) {
        this.listener = listener;
    }

    /**
     * 返回定位回调，生成string buffer数据
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // 256 is only the starting capacity; the buffer grows if the appended text is longer.
        StringBuffer sb = new StringBuffer(256);

        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            // GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());    // 单位：公里每小时

            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());    // 获取卫星数
            sb.append("\nheight : ");
            sb.append(location.getAltitude());    // 获取海拔高度信息，单位米
            sb.append("\ndirection : ");
            sb.append(location.getDirection());    // 获取方向信息，单位度
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());    // 获取地址信息
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
            listener.onSuccess(location);

        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            // 网络定位结果
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());    //获取地址信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());    //获取运营商信息
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
            listener.onSuccess(location);

        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            // 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
            listener.onSuccess(location);

        } else {
            // Result type 167 gets the same message as the criteria exception below.
            if (location.getLocType() == 167) {
                sb.append("定位失败:"
                        + "定位权限没有打开 " + "或者" + " 处于飞行模式下");
            }else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("请检查网络是否通畅！");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("定位失败:"
                        + "定位权限没有打开 " + "或者" + " 处于飞行模式下");
            } else {
                // Any other type is reported by its number, so a type of 505 gives "定位失败:505".
                sb.append("定位失败:"+location.getLocType());
            }
            // The buffer holds only the failure text here, because no success-branch appends reach
            // this path.
            listener.onField(sb.toString());
        }
    }

    /**
     * onSuccess receives a usable fix; onField receives user-facing error text.
     */
    public interface OnLocationRecive{
        void onSuccess(BDLocation location);
        void onField(String errorTips);
    }
}
