/*
 * Shows free Wi-Fi hotspots as clustered markers on a Baidu map, with a one-button connect panel
 * under it. onCreateView binds the views and initViews wires the presenter, the search box, the
 * map and the clusterer, starting location only if permission is held; onPause and onResume stop
 * and restart location. Hotspots load on the first location fix, when a search result is picked,
 * or on locate-current, and come back through showWifiList. The connect button puts the panel into
 * connecting and calls the presenter, whose callbacks then move the panel to ready, connected or
 * out of range, or open a dialog.
 */
package com.fenritec.android.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.DeafultLocation;
import com.baidu.yantiansmart.fragment.BDBaseFragment;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.fenritec.utils.BDMapUtil;
import com.fenritec.android.R;
import com.fenritec.android.view.WifiView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.FreeWifiPresenter;
import com.fenritec.android.util.log.Logger;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.WifiPortalRepository;
import com.fenritec.android.util.NetworkUtil;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.model.entity.vo.wifi.FreeWifiVo;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.search.SearchLocationView;

import java.util.List;

/**
 * One object serves as location callback, presenter view and search listener, so all three feed
 * the same map, the same panel and the same hasOwnLocation flag.
 */
public class WifiFragment extends BDBaseFragment implements BDLocationHandle.OnLocationRecive, WifiView, SearchLocationView.SearchLocationListener {

    @Bind(R.id.bd_mapView)
    public TextureMapView bdMapView;

    @Bind(R.id.search_view)
    public SearchLocationView searchView;

    @Bind(R.id.recycler_search_result)
    public RecyclerView recyclerSearchResult;

    @Bind(R.id.imgv_wifi)
    public ImageView imgvWifi;
    @Bind(R.id.imgv_connect_success)
    public ImageView imgvWifiSuccess;
    @Bind(R.id.text_wifi_state)
    public TextView textWifiState;
    @Bind(R.id.btn_connect)
    public Button btnWifiConnect;
    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWifiConnect;

    protected BitmapDescriptor locationIcon;

    private BDMapUtil mapUtil;
    private BaiduMap baiduMap;
    private BDLocationHandle locationHandler;
    /**
     * Holds the hotspot markers and, when a place has been picked, that place's marker;
     * showHotspots replaces the whole contents each time.
     */
    private ClusterManager<WifiMarkerItem> clusterManager;

    /**
     * Latest fix from onSuccess, null until the first one arrives; getCurrentLocation and
     * onLocateCurrent hand it on as it stands.
     */
    private BDLocation location;
    /**
     * Cleared on the first fix, so hotspots load by device location once per fragment instance;
     * later fixes only move the location dot.
     */
    private boolean firstLocate = true;

    private FreeWifiPresenter presenter;
    /**
     * True while the hotspot list belongs to a place picked in search, so showHotspots marks and
     * centers on latitude/longitude. Reset on the first fix, on locate-current and in every
     * showWifiError.
     */
    private boolean hasOwnLocation = false;
    private double latitude;
    private double longitude;

    /**
     * Must run after ButterKnife.bind, because it reads the bound views; the map starts on
     * DeafultLocation.Lat_ShenZhen at zoom 17.2 until a fix or a search result moves it.
     */
    private void initViews(LayoutInflater inflater) {
        locationHandler = new BDLocationHandle(this);

        presenter = new FreeWifiPresenter(getContext(), this);
        searchView.attach(recyclerSearchResult, this);

        baiduMap = bdMapView.getMap();
        mapUtil = new BDMapUtil(baiduMap);
        baiduMap.setMyLocationEnabled(true);
        mapUtil.zoomToPotion(DeafultLocation.Lat_ShenZhen, 17.2f);

        clusterManager = new ClusterManager<>(getContext(), baiduMap);
        // Marker clicks go to the cluster manager's marker manager and map status changes go to
        // the cluster manager, so clusters follow pan and zoom.
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        // A tap on empty map closes the search box and clears its results; POI taps return false
        // and are not handled here.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                searchView.collapse();
                searchView.clearResults();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        //检测应用定位权限
        if (PermissionUtil.checkLocationPermission(getActivity())) {
            BDLocationUtil.startLoaction();
        }
    }

    /**
     * In range, the connect button is enabled and shown. Out of range, the icon and text turn grey
     * and the button is disabled but stays visible. Both cases hide the progress wheel and the
     * success icon.
     */
    private void showWifiState(boolean in) {
        if (in) {
            imgvWifi.setImageResource(R.mipmap.ic_wifi);
            textWifiState.setText(R.string.wifi_sz_wlan);
            textWifiState.setTextColor(getResources().getColor(R.color.theme_blue_light));
            btnWifiConnect.setEnabled(true);
            btnWifiConnect.setVisibility(View.VISIBLE);
            progressWifiConnect.setVisibility(View.GONE);
            imgvWifiSuccess.setVisibility(View.GONE);
        } else {
            imgvWifi.setImageResource(R.mipmap.ic_wifi);
            imgvWifi.setColorFilter(getContext().getResources().getColor(R.color.gray_alpha), PorterDuff.Mode.SRC_ATOP);
            textWifiState.setText(R.string.wifi_no_in);
            textWifiState.setTextColor(getResources().getColor(R.color.gray_alpha));
            btnWifiConnect.setEnabled(false);
            progressWifiConnect.setVisibility(View.GONE);
            imgvWifiSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * The states are checked in order: connecting shows only the wheel, then success shows only
     * the success icon, else the connect button returns. (true, true) therefore still shows the
     * wheel.
     */
    private void showConnectState(boolean connecting, boolean connectSuccessed) {
        if (connecting) {
            imgvWifi.setImageResource(R.mipmap.ic_wifi);
            textWifiState.setText(R.string.wifi_connecting);
            textWifiState.setTextColor(getResources().getColor(R.color.theme_blue_light));
            btnWifiConnect.setVisibility(View.GONE);
            imgvWifiSuccess.setVisibility(View.GONE);
            progressWifiConnect.setVisibility(View.VISIBLE);
        } else if (connectSuccessed) {
            imgvWifi.setImageResource(R.mipmap.ic_wifi);
            textWifiState.setText(R.string.wifi_sz_wlan);
            textWifiState.setTextColor(getResources().getColor(R.color.theme_blue_light));
            btnWifiConnect.setVisibility(View.GONE);
            progressWifiConnect.setVisibility(View.GONE);
            imgvWifiSuccess.setVisibility(View.VISIBLE);
        } else {
            imgvWifi.setImageResource(R.mipmap.ic_wifi);
            textWifiState.setText(R.string.wifi_sz_wlan);
            textWifiState.setTextColor(getResources().getColor(R.color.theme_blue_light));
            btnWifiConnect.setVisibility(View.VISIBLE);
            progressWifiConnect.setVisibility(View.GONE);
            imgvWifiSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every marker from scratch, then moves the camera at zoom 17.2.
     */
    private void showHotspots(List<FreeWifiVo> wifiEntities) {
        clearMarkers();
        // WifiMarkerItem takes longitude first, so this argument order matches its constructor and
        // not LatLng's (lat, lon).
        if (hasOwnLocation) clusterManager.addItem(new WifiMarkerItem(longitude, latitude));
        for (int i = 0; i < wifiEntities.size(); i++) {
            clusterManager.addItem(new WifiMarkerItem(wifiEntities.get(i)));
        }
        clusterManager.cluster();

        // A picked place wins, then the first hotspot; with no place and an empty list, the camera
        // stays where it was.
        if (hasOwnLocation) {
            mapUtil.zoomToPotion(new LatLng(latitude, longitude), 17.2f);
        } else if (wifiEntities.size() > 0) {
            mapUtil.zoomToPotion(
                    new LatLng(wifiEntities.get(0).getLocation().getPoint().getLat(), wifiEntities.get(0).getLocation().getPoint().getLon())
                    , 17.2f);
        }
    }

    private void clearMarkers() {
        clusterManager.clearItems();
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The panel switches to connecting before the presenter call, so the button is hidden while
     * the switch runs; the disconnect dialog later sends true instead of false.
     */
    @OnClick(R.id.btn_connect)
    public void onClickWifiConnect() {
        showConnectState(true, false);
        presenter.switchWifi(false);
    }

    /**
     * Called by the host when the location permission is denied: the pending connect is dropped
     * and the connect button comes back.
     */
    public void cancelConnect() {
        showConnectState(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi, container, false);
        ButterKnife.bind(this, view);
        initViews(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * On a location failure, further attempts stop, the panel shows out of range, and the message
     * appears in a one-button dialog.
     */
    @Override
    public void onField(String message) {
        BDLocationUtil.stopLocation();
        showWifiState(false);
        new PromptDialog.Builder(getContext())
                .setMessage(message)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    /**
     * Collapses the search box and stops location; onResume re-registers the listener and restarts
     * location.
     */
    @Override
    public void onPause() {
        super.onPause();
        searchView.collapse();
        BDLocationUtil.unRegisterLocationListener(locationHandler);
        BDLocationUtil.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-registered and location restarts after onPause stopped it. Only a
        // permission already held counts: checkLocationPermission would ask again, so a denied
        // prompt would come back on every resume.
        BDLocationUtil.registerLocationListener(locationHandler);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            BDLocationUtil.startLoaction();
        }
    }

    /**
     * Runs on every fix. The my-location configuration and data are set each time, so the dot
     * keeps tracking the device after hotspots have loaded.
     */
    @Override
    public void onSuccess(BDLocation location) {
        this.location = location;
        //只在首次定位时加载热点
        if (firstLocate) {
            firstLocate = false;
            hasOwnLocation = false;
            presenter.loadWifiByBdLocation(location);
        }
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon));
        baiduMap.setMyLocationData(mapUtil.getMyLocationData(location));
    }

    @Override
    public BDLocation getCurrentLocation() {
        return location;
    }

    /**
     * Out of range greys the panel. Wi-Fi off shows the in-range panel and an error dialog, which
     * also clears hasOwnLocation. Connected to another network asks whether to disconnect. Any
     * other state leaves the panel as it is.
     */
    @Override
    public void showWifiState(int state) {
        if (WifiPortalRepository.STATE_OUT_OF_RANGE.intValue() == state) {
            //显示不在热点有效范围之内
            Logger.log("WifiRepository", "SZ- WLAN(free) 热点不在有效范围之内");
            showWifiState(false);
        } else if (WifiPortalRepository.STATE_WIFI_DISABLED.intValue() == state) {
            Logger.log("WifiRepository", "您还没有打开wifi！");
            showWifiState(true);
            showWifiError(getResources().getString(R.string.wifi_err_no_open_wifi));
        } else if (WifiPortalRepository.STATE_CONNECTED_OTHER.intValue() == state) {
            // Cancel puts the connect button back. Disconnect closes the dialog and, 1000 ms
            // later, calls switchWifi again with true.
            new PromptDialog.Builder(getContext())
                    .setMessage(String.format(getResources().getString(R.string.wifi_has_connect_other), NetworkUtil.getConnectedWifiName(getActivity())))
                    .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            showConnectState(false, false);
                            dialog.dismiss();
                        }
                    })
                    .setButton2(R.string.wifi_disconnect, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                            getView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.switchWifi(true);
                                }
                            }, 1000);
                        }
                    })
                    .show2();
        }
    }

    /**
     * Hides the result list and stores the picked point for showHotspots, then asks for hotspots
     * around it, passing longitude before latitude.
     */
    @Override
    public void onLocationSelected(LocationResult result) {
        recyclerSearchResult.setVisibility(View.GONE);
        latitude = result.getLatitude();
        longitude = result.getLongitude();
        hasOwnLocation = true;
        presenter.loadWifiListNear(longitude, latitude);
    }

    /**
     * Every error dialog drops the picked-place flag, so the next list shown without a new pick
     * centers on the first hotspot instead of the old place.
     */
    @Override
    public void showWifiError(String message) {
        hasOwnLocation = false;
        new PromptDialog.Builder(getContext())
                .setMessage(message)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    /**
     * Markers are redrawn before the range panel is updated from the presenter's getInSzYanTian
     * value.
     */
    @Override
    public void showWifiList(List<FreeWifiVo> list) {
        showHotspots(list);
        showWifiState(presenter.getInSzYanTian());
    }

    /**
     * Back to the device location: the picked place is forgotten and hotspots reload around the
     * stored fix.
     */
    @Override
    public void onLocateCurrent() {
        hasOwnLocation = false;
        presenter.loadWifiByBdLocation(location);
    }

    /**
     * STATE_NOT_REDIRECTED means another usable network is already up, so the button returns.
     * STATE_REQUEST_FAILED keeps the success icon and adds advice to reset the phone's networks.
     * Anything else shows a busy message and brings the button back. Every branch also clears
     * hasOwnLocation through showWifiError.
     */
    @Override
    public void updateWifiState(int status) {
        if (WifiPortalRepository.STATE_NOT_REDIRECTED.intValue() == status) {
            showWifiError("当前已经有连接可用网络，请先断开再重试！");
            showConnectState(false, false);
        } else if (WifiPortalRepository.STATE_REQUEST_FAILED.intValue() == status) {
            showWifiError("已经连接成功，如果WiFi仍无法上网，请先关闭手机网络和删除wifi网络，再重新连接！");
            showConnectState(false, true);
        } else {
            showWifiError("网络繁忙，请稍后再试！");
            showConnectState(false, false);
        }
    }

    @Override
    public void onSearchCancel() {

    }

    @Override
    public void showProgress() {

    }

    /**
     * The physical link is up; 4500 ms later loadWifiCount runs. The panel stays in connecting
     * until another callback changes it.
     */
    @Override
    public void showWifiLoading() {
        Logger.log("WifiRepository", "物理连接成功！");
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadWifiCount();
            }
        }, 4500);
    }

    public void loadDefaultWifiList() {
        presenter.loadDefaultWifiList();
    }

    /**
     * Ends the connecting state with the success icon and a toast.
     */
    @Override
    public void hideWifiLoading() {
        showConnectState(false, true);
        ToastUtil.show(getContext(), R.string.wifi_connect_success);
    }

    /**
     * Cluster item for either a hotspot or a fixed point such as the picked place; the constructor
     * used decides both icon and position.
     */
    public class WifiMarkerItem implements ClusterItem {

        private LatLng fixedPosition;
        private FreeWifiVo hotspot = null;

        /**
         * Takes longitude first, then latitude, the reverse of LatLng.
         */
        public WifiMarkerItem(double longitude, double latitude) {
            fixedPosition = new LatLng(latitude, longitude);
        }

        public WifiMarkerItem(FreeWifiVo hotspot) {
            this.hotspot = hotspot;
            fixedPosition = null;
        }

        /**
         * Builds and renders a new ImageView on each call: hotspots get the Wi-Fi icon, and fixed
         * points get the location icon tinted theme_green.
         */
        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            ImageView icon = new ImageView(getContext());
            if (hotspot != null) {
                icon.setImageResource(R.mipmap.ic_wifi);
            } else {
                icon.setImageResource(R.mipmap.ic_location_white);
                icon.setColorFilter(getContext().getResources().getColor(R.color.theme_green), PorterDuff.Mode.SRC_ATOP);
            }
            return BitmapDescriptorFactory.fromView(icon);
        }

        /**
         * Hotspot items read their point from the entity on each call, and fixed items use the
         * stored point; DeafultLocation.Lat_ShenZhen is the fallback when neither is set.
         */
        @Override
        public LatLng getPosition() {
            return hotspot != null
                    ? new LatLng(hotspot.getLocation().getPoint().getLat(), hotspot.getLocation().getPoint().getLon())
                    : fixedPosition != null
                    ? fixedPosition
                    : DeafultLocation.Lat_ShenZhen;
        }

    }

}
