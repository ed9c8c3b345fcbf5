/*
 * Declares free WiFi requests as RxJava Observables: a total count, a count by state, and hotspots
 * near a coordinate.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;

import java.util.List;

/**
 * 无线覆盖
 */
public interface FreeWifiApi {
    Observable<Integer> getWifiCountByState(boolean state);

    Observable<Integer> getWifiCount();

    /**
     * State is a String here, but a boolean in getWifiCountByState.
     */
    Observable<List<FreeWifiVo>> getNearbyWifi(String ssid, String state, Double longitude, Double latitude);
}
