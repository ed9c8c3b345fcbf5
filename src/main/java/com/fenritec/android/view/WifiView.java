/*
 * Separate calls show and hide loading. Hotspots arrive as a list, the connection state arrives as
 * an int through both show and update calls, and errors arrive as a message.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;

import java.util.List;

/**
 * Free Wi-Fi hotspots and the connection state.
 */
public interface WifiView {

    void showWifiLoading();

    void hideWifiLoading();

    void showWifiList(List<FreeWifiVo> list);

    void showWifiError(String message);

    void showWifiState(int state);

    void updateWifiState(int state);
}
