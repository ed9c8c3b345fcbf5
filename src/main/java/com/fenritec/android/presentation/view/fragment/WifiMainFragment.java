/*
 * Shows a Baidu map with the device location and clustered markers for Wi-Fi items found near the
 * first location fix. Location updates arrive through onLocationChanged: the first fix centres the
 * map, shows a progress dialog and starts a search whose subscriber is kept so onDestroyView can
 * unsubscribe it. Clicking a marker opens a shared info window, clicking a cluster zooms in, and
 * tapping the map closes the window. Location listening is registered in onResume and stopped in
 * onPause, and onResume redraws the clusters from wifiItems when that list is set.
 */
package com.fenritec.android.presentation.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.R;
import com.fenritec.android.data.entity.WifiItem;
import com.fenritec.android.data.repository.BicycleRepository;
import com.fenritec.android.presentation.view.base.BaseFragment;
import com.fenritec.android.util.DialogUtils;
import com.fenritec.android.util.BD.BaiduLocationManager;
import com.fenritec.android.util.BD.LocationCallback;
import com.fenritec.android.util.BD.MapHelper;
import com.fenritec.android.util.BD.MapLocationListener;

import java.util.List;

public class WifiMainFragment extends BaseFragment implements LocationCallback {

    @Bind(R.id.bd_mapView)
    TextureMapView bdMapView;
    BaiduMap baiduMap;
    MapHelper mapHelper;
    SearchListener searchListener;
    View infoWindowView;
    ImageView closeButton;
    TextView infoText;
    MapLocationListener locationReceiver;
    List<WifiItem> wifiItems;
    SearchSubscriber2 searchSubscriber;
    ClusterManager<WifiClusterItem> clusterManager;

    String mainTag = "MAIN_TAG";
    /**
     * Passed to the host's showFragment when the search view is tapped.
     */
    String searchTag = "SEARCH_TAG";
    String resultTag = "RESULT_TAG";
    /**
     * Used for centring on the first fix, for zooming into a clicked cluster, and for recentring
     * in onResume.
     */
    float zoomLevel = 18.53f;
    boolean firstLocate = true;

    @Bind(R.id.tv_search)
    TextView tvSearch;

    /**
     * Adds one cluster item per Wi-Fi entry, then calls cluster() once after all additions rather
     * than once per item; an empty list adds nothing but still reclusters.
     */
    private void addItems(List<WifiItem> wifis) {

        for (int i = 0; i < wifis.size(); i++) {
            clusterManager.addItem(new WifiClusterItem(this, wifis.get(i)));
        }
        clusterManager.cluster();
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // The location display config is set again on every update, in NORMAL mode with direction
        // enabled.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon));
        baiduMap.setMyLocationData(mapHelper.toLocationData(location));
        // The first fix alone centres the map and starts the search; search() also clears this
        // flag, so a tap before any fix suppresses the automatic search.
        if (firstLocate) {
            firstLocate = false;
            mapHelper.moveTo(new LatLng(location.getLatitude(), location.getLongitude()),zoomLevel);
            showProgress();
            // Empty strings go in the first two arguments, and longitude is passed before
            // latitude; the subscriber is stored so onDestroyView can cancel it.
            BicycleRepository.getInstance().searchWifi("","", location.getLongitude(), location.getLatitude())
                    .subscribe(searchSubscriber = new SearchSubscriber2(this));
        }
    }

    @Override
    public void showError(String error) {
        // Confirming the error dialog finishes the host activity.
        DialogUtils.createConfirmDialog(getContext(), error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        }).show();
    }

    private ProgressDialog progressDialog;

    public void showProgress() {
        // The dialog is built lazily once and reused on later calls; it cannot be cancelled by the
        // user while loading.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void showMessage(String message) {
        DialogUtils.createMessageDialog(getContext(), message).show();
    }

    public void hideProgress() {
        // hide() keeps the instance for reuse by showProgress, and the null check covers a call
        // made before any dialog exists.
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement SearchListener, searchListener stays null and search()
        // does nothing.
        if (context instanceof SearchListener)
            searchListener = (SearchListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.fragment_wifi_main, container, false);
        // Binding must happen before bdMapView is read on the next line.
        ButterKnife.bind(this, mainLayout);
        baiduMap = bdMapView.getMap();
        mapHelper = new MapHelper(baiduMap);
        baiduMap.setMyLocationEnabled(true);

        locationReceiver = new MapLocationListener(this);

        // The cluster manager receives map status changes so that panning or zooming reclusters,
        // and its marker manager receives marker clicks.
        clusterManager = new ClusterManager<WifiClusterItem>(getContext(), baiduMap);

        // 设置地图监听，当地图状态发生改变时，进行点聚合运算
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        // 设置maker点击时的响应
        infoWindowView = inflater.inflate(R.layout.pop_info_window, null);
        closeButton = (ImageView) infoWindowView.findViewById(R.id.iv_close_window);
        infoText = (TextView)infoWindowView.findViewById(R.id.tv_info);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.hideInfoWindow();
            }
        });
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem item) {
                return showItemInfo((WifiClusterItem)item);
            }

            public boolean showItemInfo(WifiClusterItem item) {
                // Builds a three-line text of the item's name, category name and address.
                String info = String.format("名称：%s\n类别：%s\n地址：%s",item.wifiItem.getName(),item.wifiItem.getCategory().getCategoryName(),item.wifiItem.getLocation().getAddress());
                infoText.setText(info);
                InfoWindow window = mapHelper.createInfoWindow(infoWindowView,item.getPosition().latitude,item.getPosition().longitude);
                baiduMap.showInfoWindow(window);
                mapHelper.moveTo(item.getPosition(),-1);
                // Returning true consumes the click.
                return true;
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<WifiClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<WifiClusterItem> cluster) {
                // Zooming to zoomLevel on the cluster's position spreads its items apart;
                // returning true consumes the click.
                mapHelper.moveTo(cluster.getPosition(), zoomLevel);
                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping an empty spot closes any open info window, while POI taps return false
                // and are not consumed.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });


        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Location updates start only once the map has loaded; onResume also calls start.
                BaiduLocationManager.start();
            }
        });
        return mainLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscriber is still null if no first fix arrived before the view was destroyed.
        if (searchSubscriber != null)
            searchSubscriber.unsubscribe();
        // Unbinding runs the generated unbind, which nulls bdMapView and tvSearch.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering and then stopping mirrors the register-and-start order in onResume.
        BaiduLocationManager.unregisterListener(locationReceiver);
        BaiduLocationManager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduLocationManager.registerListener(locationReceiver);
        BaiduLocationManager.start();
        // When results exist, the map recentres on the last known location and the clusters are
        // rebuilt; clearItems runs first so re-adding does not duplicate markers.
        if(wifiItems != null) {
            BDLocation location = BaiduLocationManager.getLastLocation();
            mapHelper.moveTo(new LatLng(location.getLatitude(), location.getLongitude()),zoomLevel);
            clusterManager.clearItems();
            this.addItems(wifiItems);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @OnClick(R.id.tv_search)
    void search(View view) {
        if (searchListener != null) {
            // Clearing the flag before switching views keeps a later first fix from recentring the
            // map and starting the automatic search.
            firstLocate = false;
            searchListener.showFragment(searchTag);
        }
    }
}
