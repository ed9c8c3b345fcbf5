// Stand-in for the Baidu Location SDK (a device): after start()/requestLocation() it posts a fix, built from Java system properties read at fix time, to the registered listeners on the main looper; with a scan span of 1000 ms or more it repeats until stop().
package com.baidu.location;

/*
 * Settings (Java system properties, read at each fix):
 *   stub.location.lat    latitude,  default 22.552629 (inside the Yantian district of Shenzhen)
 *   stub.location.lng    longitude, default 114.240092
 *   stub.location.addr   address returned by getAddrStr() when the option asks for one;
 *                        default "广东省深圳市盐田区" while lat/lng are not set, else none
 *   stub.location.error  when set, the fix fails with this location type instead
 *                        (e.g. 62 criteria, 63 network, 167 server/permission)
 * A good fix has type 161 (network location) and radius 40 m.
 */

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastKnown;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) lastKnown = location;
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    /**
     * The context is ignored here, while the real LocationClient uses it to reach Baidu's location
     * service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** Asks for a fix now; does nothing unless started. */
    public void requestLocation() {
        if (!started) return;
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    /** The last good fix, or null before one. */
    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String error = System.getProperty("stub.location.error");
        if (error != null && !error.trim().isEmpty()) {
            location.locType = Integer.parseInt(error.trim());
            return location;
        }
        String lat = System.getProperty("stub.location.lat");
        String lng = System.getProperty("stub.location.lng");
        location.setLatitude(lat != null ? Double.parseDouble(lat.trim()) : 22.552629);
        location.setLongitude(lng != null ? Double.parseDouble(lng.trim()) : 114.240092);
        location.locType = BDLocation.TypeNetWorkLocation;
        location.radius = 40f;
        if (option.isNeedAddress) {
            location.addrStr = System.getProperty("stub.location.addr", lat == null && lng == null ? "广东省深圳市盐田区" : null);
        }
        return location;
    }
}
