/*
 * Finds bicycles near a position and reports them to a BicycleView, and also checks whether the
 * user has card bindings. A position arrives either as a location object from updateLocation or as
 * raw coordinates from updateCoordinates, and both request nearby bicycles at once. On null,
 * updateLocation falls back to a fixed default position and marks the location invalid. The nearby
 * response updates areaCode and the list returned by getBicycles. Each request gets a new
 * subscriber stored in a field so release() can unsubscribe the latest ones.
 */
package com.fenritec.android.presenter.bicycle;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.DeafultLocation;

import rx.Subscriber;

import com.fenritec.android.model.account.BicycleCardStore;
import com.fenritec.android.model.api.BicycleApi;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.BicycleServiceImpl;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.BicycleView;

import java.util.ArrayList;
import java.util.List;

public class BicycleLocationPresenter extends BasePresenter {

    private BicycleView view;

    private BicycleApi api;

    /**
     * requestNearbyByLocation uses this position; it is null until updateLocation runs, and
     * requests are skipped while it is null.
     */
    private BDLocation location;

    private NearbyBicycleSubscriber nearbySubscription;

    private NearbyBindListSubscriber bindListSubscription;

    /**
     * False only after updateLocation got null. It is passed to showBicycles so the view can tell
     * when the fallback position was used.
     */
    private boolean locationValid = true;

    /**
     * Replaced by the code of each nearby response; until the first one arrives, getAreaCode
     * returns this initial value.
     */
    private String areaCode = "000000";

    /**
     * Holds the last non-empty bicycle list received, starting empty.
     */
    private List<BicycleVo> bicycles = new ArrayList<>();

    private List<BicycleBindVo> bindList = new ArrayList<>();

    private boolean bindListLoaded = false;

    /**
     * Both stay at -1 until updateCoordinates sets them, and requestNearbyByCoordinates sends
     * whatever values they hold.
     */
    private double latitude = -1;

    private double longitude = -1;


    public BicycleLocationPresenter(Context context, BicycleView view) {
        super(context);
        this.view = view;
        api = BicycleServiceImpl.getInstance();
    }

    @Override
    public void release() {
        if (bindListSubscription != null) {
            bindListSubscription.unsubscribe();
        }
        if (nearbySubscription != null) {
            nearbySubscription.unsubscribe();
        }
    }

    public void updateCoordinates(double lat, double lng) {
        latitude = lat;
        longitude = lng;
        requestNearbyByCoordinates();
    }

    public void updateLocation(BDLocation bdLocation) {
        // A null location is replaced by a new one at DeafultLocation.Lat_ShenZhen with
        // locationValid cleared; either branch then requests nearby bicycles.
        if (bdLocation == null) {
            locationValid = false;
            location = new BDLocation();
            location.setLongitude(DeafultLocation.Lat_ShenZhen.longitude);
            location.setLatitude(DeafultLocation.Lat_ShenZhen.latitude);
        } else {
            locationValid = true;
            location = bdLocation;
        }
        requestNearbyByLocation();
    }

    public String getAreaCode() {
        return areaCode;
    }

    public boolean isLocationValid() {
        return locationValid;
    }

    public List<BicycleVo> getBicycles() {
        return bicycles;
    }

    public void loadBindList() {
        dataSource.subscribe(api.getBicycleBinds(), bindListSubscription = new NearbyBindListSubscriber());
    }

    public void requestNearbyByLocation() {
        if (location != null) {
            // findBicycles takes longitude before latitude, and its third argument is passed as
            // null.
            dataSource.subscribe(api.findBicycles(location.getLongitude(), location.getLatitude(), null),
                    nearbySubscription = new NearbyBicycleSubscriber());
        }
    }

    public void requestNearbyByCoordinates() {
        dataSource.subscribe(api.findBicycles(longitude, latitude, null),
                nearbySubscription = new NearbyBicycleSubscriber());
    }

    private class NearbyBicycleSubscriber extends Subscriber<BicycleServiceImpl.NearbyBicycles> {

        @Override
        public void onError(Throwable e) {
            if (nearbySubscription != null) {
                nearbySubscription.unsubscribe();
            }
            if (view != null) {
                view.showBicycleError(e.getMessage());
            }
        }

        // completed
        @Override
        public void onCompleted() {

        }

        // next result
        @Override
        public void onNext(BicycleServiceImpl.NearbyBicycles nearbyBicycles) {
            areaCode = nearbyBicycles.getCode();
            // An empty response keeps the previous list, so the view still gets the last non-empty
            // result. For example, 5 bicycles followed by a response of 0 still shows the 5, with
            // the new area code.
            if (nearbyBicycles.getBicycles().size() > 0) {
                // Clearing first empties the old list object, which callers holding it from
                // getBicycles still see, before the field points to the response's list.
                bicycles.clear();
                bicycles = nearbyBicycles.getBicycles();
            }
            if (view != null) {
                view.showBicycles(bicycles, areaCode, locationValid);
            }
            onCompleted();
        }
    }

    private class NearbyBindListSubscriber extends Subscriber<List<BicycleBindVo>> {

        @Override
        public void onError(Throwable e) {
            if (bindListSubscription != null) {
                bindListSubscription.unsubscribe();
            }
            // Only a timeout reaches the view, as a call to showBicycles with no arguments; other
            // errors only unsubscribe.
            if (e instanceof ServerTimeoutException) {
                if (view != null) {
                    view.showBicycles();
                }
            }
        }

        // completed
        @Override
        public void onCompleted() {

        }

        // next result
        @Override
        public void onNext(List<BicycleBindVo> bicycleBindVos) {
            // The list argument is not used. Both the stored bindings and the loading flag come
            // from BicycleCardStore.
            bindList = BicycleCardStore.getInstance().getBindings();
            if (view != null) {
                view.setBicycleLoading(BicycleCardStore.getInstance().hasBindings());
            }
            onCompleted();
        }
    }
}
