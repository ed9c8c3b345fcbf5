/*
 * Loads free-WiFi data for a WifiView: the load methods build a fresh callback, store it in a
 * field and subscribe it through dataSource to a call on the WifiRepository singleton, and the
 * callback's onSuccess or onError pushes the result to the view. Location-based loads first test
 * the coordinates with DeafultLocation.isInSzTYanTian and keep the answer in inSzYanTian, which
 * decides between a located nearby list and a default one. release cancels whichever of the three
 * stored callbacks exist.
 */
package com.fenritec.android.presenter;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.DeafultLocation;
import com.fenritec.android.model.api.FreeWifiApi;
import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;
import com.fenritec.android.model.service.WifiRepository;
import com.fenritec.android.util.WifiPortalRepository;
import com.fenritec.android.view.WifiView;

import java.util.List;

public class FreeWifiPresenter extends BasePresenter {

    private FreeWifiApi wifiService;
    private WifiView view;
    private WifiCountCallback wifiCountCallback;
    private WifiListCallback nearbyWifiCallback;
    private WifiSwitchCallback wifiSwitchCallback;
    /**
     * Stays true until a location-based load records the area test, so getInSzYanTian reports true
     * before any location has been checked.
     */
    private boolean inSzYanTian = true;

    public FreeWifiPresenter(Context mContext, WifiView view) {
        super(mContext);
        this.view = view;
        wifiService = WifiRepository.getInstance();
    }

    /**
     * Only the latest callback of each kind is held, because each load overwrites its field, so
     * release can cancel just those.
     */
    @Override
    public void release() {
        if (nearbyWifiCallback != null) {
            nearbyWifiCallback.cancel();
        }
        if (wifiSwitchCallback != null) {
            wifiSwitchCallback.cancel();
        }
        if (wifiCountCallback != null) {
            wifiCountCallback.cancel();
        }
    }

    /**
     * Inside the area, the nearby list is requested with these coordinates; outside it, the
     * request falls back to loadDefaultWifiList, which sends null coordinates.
     */
    public void loadWifiByLocation(double lngt, double lat) {
        this.inSzYanTian = DeafultLocation.isInSzTYanTian(lngt, lat);
        if (inSzYanTian) {
            nearbyWifiCallback = new WifiListCallback();
            dataSource.subscribe(wifiService.getNearbyWifi(null, null, lngt, lat),
                    nearbyWifiCallback);
        } else {
            loadDefaultWifiList();
        }
        Log.d("test", "getWifiListByLocation isInSzYanTian = " + inSzYanTian);
    }

    public void loadWifiByBdLocation(BDLocation location) {
        loadWifiByLocation(location.getLongitude(), location.getLatitude());
    }

    /**
     * The integer result goes to WifiSwitchCallback, which turns it into either a loading
     * indicator or a state display.
     */
    public void switchWifi(boolean isOpenWifi) {
        wifiSwitchCallback = new WifiSwitchCallback();
        dataSource.subscribe(wifiService.getWifiCountByState(isOpenWifi), wifiSwitchCallback);
    }

    public void loadDefaultWifiList() {
        nearbyWifiCallback = new WifiListCallback();
        dataSource.subscribe(wifiService.getNearbyWifi(null, null, null, null),
                nearbyWifiCallback);
    }

    /**
     * Unlike loadWifiByLocation, this always queries with the given coordinates; the area test
     * only updates inSzYanTian for getInSzYanTian.
     */
    public void loadWifiListNear(double Lngt, double Lat) {
        this.inSzYanTian = DeafultLocation.isInSzTYanTian(Lngt, Lat);
        nearbyWifiCallback = new WifiListCallback();
        dataSource.subscribe(wifiService.getNearbyWifi(null, null, Lngt, Lat),
                nearbyWifiCallback);
    }

    public void loadWifiCount() {
        wifiCountCallback = new WifiCountCallback();
        dataSource.subscribe(wifiService.getWifiCount(), wifiCountCallback);
    }

    public boolean getInSzYanTian() {
        return inSzYanTian;
    }

    private class WifiCountCallback extends Subscribers.Subscriber<Integer> {

        /**
         * All three callbacks handle errors the same way: cancel the stored callback, then pass
         * the exception message to the view if one is set.
         */
        @Override
        public void onError(Throwable e) {
            if (wifiCountCallback != null) {
                wifiCountCallback.cancel();
            }
            if (view != null) {
                view.showWifiError(e.getMessage());
            }
        }

        @Override
        public void onSuccess(Integer wifiCount) {
            if (view != null) {
                // STATE_OK means no state needs showing, so the loading indicator is just hidden;
                // any other count is handed to updateWifiState.
                if (wifiCount == WifiPortalRepository.STATE_OK) {
                    view.hideWifiLoading();
                } else {
                    view.updateWifiState(wifiCount);
                }
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }

    private class WifiListCallback extends Subscribers.Subscriber<List<FreeWifiVo>> {

        @Override
        public void onError(Throwable e) {
            if (nearbyWifiCallback != null) {
                nearbyWifiCallback.cancel();
            }
            if (view != null) {
                view.showWifiError(e.getMessage());
            }
        }

        @Override
        public void onSuccess(List<FreeWifiVo> wifisInSz) {
            if (view != null) {
                view.showWifiList(wifisInSz);
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }

    private class WifiSwitchCallback extends Subscribers.Subscriber<Integer> {
        @Override
        public void onError(Throwable e) {
            if (wifiSwitchCallback != null) {
                wifiSwitchCallback.cancel();
            }
            if (view != null) {
                view.showWifiError(e.getMessage());
            }
        }

        @Override
        public void onSuccess(Integer wifiState) {
            if (view != null) {
                // STATE_UNUSED_8 puts the view into its loading state; every other value is shown
                // through showWifiState.
                if (wifiState == WifiPortalRepository.STATE_UNUSED_8) {
                    view.showWifiLoading();
                } else {
                    view.showWifiState(wifiState.intValue());
                }
            }
            onStart();
        }

        @Override
        public void onStart() {
        }
    }
}
