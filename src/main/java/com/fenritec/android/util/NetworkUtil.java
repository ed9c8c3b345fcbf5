/*
 * Reads connectivity and the joined Wi-Fi's SSID from Android system services.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenritec.android.YtSmartApplication;

/**
 * Network state.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnected() {
        return isNetworkConnected(YtSmartApplication.getContext());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * SSID of the connected Wi-Fi without quotes; "" when there is none.
     */
    public static String getConnectedWifiName(Context context) {
        // The Wi-Fi service is taken from the application context.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        // Named SSIDs come in quotes, so "\"Home\"" becomes "Home"; the length check stops a lone
        // quote from being cut to an invalid range, and unquoted values pass unchanged.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
