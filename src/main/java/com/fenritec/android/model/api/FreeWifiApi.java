package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;

import java.util.List;

/**
 * 无线覆盖
 */
public interface FreeWifiApi {
    /**
     * state is a primitive boolean here but a String in getNearbyWifi.
     */
    a_2<Integer> getWifiCountByState(boolean state);

    a_2<Integer> getWifiCount();

    a_2<List<FreeWifiVo>> getNearbyWifi(String ssid, String state, Double longitude, Double latitude);
}
