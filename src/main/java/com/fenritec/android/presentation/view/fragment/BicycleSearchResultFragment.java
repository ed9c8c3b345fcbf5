/*
 * Displays a map centred on a searched place and lists nearby bicycles both as clustered map
 * markers and as pages in a horizontal pager. The host activity supplies the search JSON. The
 * first location fix after the map loads centres the map on that place, shows a loading dialog and
 * starts the nearby search, whose subscriber is kept in a field. showResults fills the cluster
 * manager and pager together, so a marker tap selects a page and a page selection opens an info
 * window and pans to that bicycle. Location updates are registered in onResume and removed in
 * onPause.
 */
package com.fenritec.android.presentation.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenritec.android.R;
import com.fenritec.android.data.entity.BicycleItem;
import com.fenritec.android.data.repository.BicycleRepository;
import com.fenritec.android.presentation.view.adapter.BicycleItemPagerAdapter;
import com.fenritec.android.presentation.view.base.BaseFragment;
import com.fenritec.android.util.BD.BaiduLocationManager;
import com.fenritec.android.util.BD.LocationCallback;
import com.fenritec.android.util.BD.MapHelper;
import com.fenritec.android.util.BD.MapLocationListener;
import com.fenritec.android.util.BD.ZoomInOutView;
import com.fenritec.android.util.DialogUtils;
import com.fenritec.android.util.DensityUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BicycleSearchResultFragment extends BaseFragment implements ViewPager.OnPageChangeListener, LocationCallback {

    String mainTag="MAIN_TAG";
    String searchTag = "SEARCH_TAG";
    String resultTag="RESULT_TAG";

    @Bind(R.id.bd_mapView) TextureMapView bdMapView;
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.zoominout) ZoomInOutView zoominout;
    @Bind(R.id.btn_loc_me) Button btnLocMe;
    @Bind(R.id.iv_close) ImageView ivClose_result;
    @Bind(R.id.tv_search) TextView tvSearch;
    @Bind(R.id.vp_position) ViewPager vpPosition;
    @Bind(R.id.container) LinearLayout container;

    TextView infoText;
    View tipsView;

    /**
     * Zoom used when centring on the searched place, when zooming into a tapped cluster and when
     * re-centring in onResume.
     */
    float zoomLevel = 18.53f;
    /**
     * True until the first location fix starts the search, so later fixes only move the
     * my-location dot; the back, search and close taps also clear it so no search starts after
     * leaving.
     */
    boolean initialLoad = true;

    BaiduMap baiduMap;
    MapHelper mapHelper;
    JSONObject searchJson;
    /**
     * Kept from showResults so onPageSelected can index it by pager position and onResume can
     * rebuild the markers.
     */
    List<BicycleItem> bicycleItems;
    ClusterManager<BicycleClusterItem2> clusterManager;
    SearchListener host;
    MapLocationListener locationListener;

    LatLng centerPoint;
    String placeName;

    PagerAdapter pagerAdapter;
    SearchSubscriber subscriber;


    private ProgressDialog loadingDialog;
    @OnClick(R.id.iv_back)
    void back(View view) {
        getActivity().onBackPressed();
        initialLoad = false;
    }

    @OnClick(R.id.tv_search)
    void search(View view) {
        getActivity().onBackPressed();
        initialLoad = false;
    }

    /**
     * 结果关闭
     */
    @OnClick(R.id.iv_close)
    void close(View view) {
        getActivity().onBackPressed();
        initialLoad = false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchListener){
            host = (SearchListener)context;
        }
    }

    public BicycleSearchResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bicycle_search_result, container, false);
        ButterKnife.bind(this,view);

        baiduMap = bdMapView.getMap();
        mapHelper = new MapHelper(baiduMap);
        baiduMap.setMyLocationEnabled(true);
        locationListener = new MapLocationListener(this);
        clusterManager = new ClusterManager<BicycleClusterItem2>(getContext(),baiduMap);
        // The cluster manager receives both marker clicks and map status changes, so it can
        // recluster as the camera moves and route taps to the listeners set below.
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        tipsView = inflater.inflate(R.layout.layout_loc_tips, null);
        infoText = (TextView) tipsView.findViewById(R.id.tv_info);

        //放大缩小
        zoominout.bindMap(bdMapView,baiduMap);

        //我在这里！！
        btnLocMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapHelper.moveTo(BaiduLocationManager.toLatLng(BaiduLocationManager.getLastLocation()),-1);
            }
        });

        // searchJson must hold a "location" object with "lat" and "lng" plus a "name";
        // onLocationChanged reads these keys.
        searchJson = (JSONObject)host.getData(searchTag);

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                BicycleClusterItem2 item = (BicycleClusterItem2)clusterItem;
                // The extra marker for the searched place has no bicycle item, so tapping it does
                // not change the pager.
                if (item.bicycleItem!=null){
                    vpPosition.setCurrentItem(item.position);
                }
                return true;
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BicycleClusterItem2>() {
            @Override
            public boolean onClusterClick(Cluster<BicycleClusterItem2> cluster) {
                // Zooms into the cluster's centre at zoomLevel so its items can split into
                // separate markers.
                mapHelper.moveTo(cluster.getPosition(),zoomLevel);
                return true;
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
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
                // Location tracking starts only after the map has loaded, so the first fix can
                // move the map.
                BaiduLocationManager.start();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        // The configuration and location data are reapplied on every fix, so the my-location
        // marker follows the device.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,locationMarker));
        MyLocationData data = mapHelper.toLocationData(bdLocation);
        baiduMap.setMyLocationData(data);

        if (initialLoad){
            initialLoad = false;
            try {
                // Any missing key raises JSONException before showLoading, so no dialog appears
                // and no search starts; the exception is only printed.
                centerPoint = new LatLng(searchJson.getJSONObject("location").getDouble("lat"),searchJson.getJSONObject("location").getDouble("lng"));
                placeName = searchJson.getString("name");
                mapHelper.moveTo(centerPoint,zoomLevel);
                showLoading();
                // searchNearby takes longitude before latitude, the reverse of the LatLng order
                // above.
                BicycleRepository.getInstance().searchNearby("", searchJson.getJSONObject("location").getDouble("lng"), searchJson.getJSONObject("location").getDouble("lat")).subscribe(subscriber = new SearchSubscriber(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showErrorAndExit(String message) {
        DialogUtils.createConfirmDialog(getContext(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                getActivity().finish();
            }
        }).show();
    }

    public void showLoading() {
        // The dialog is created once and then reused; it cannot be cancelled by the user, so it
        // stays up until hideLoading is called.
        if (loadingDialog == null){
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog!=null){
            // hide() keeps the dialog so showLoading can show it again. Calling this before any
            // showLoading does nothing.
            loadingDialog.hide();
        }
    }

    public void showMessage(String message) {
        DialogUtils.createMessageDialog(getContext(),message).show();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void addClusterItems(List<BicycleItem> items) {
        // Clearing first stops markers from doubling when onResume rebuilds them from the same
        // list.
        clusterManager.clearItems();
        for (int i=0;i<items.size();i++){
            // The list index is stored as the item's pager position. For example, three bicycles
            // get positions 0, 1 and 2.
            clusterManager.addItem(new BicycleClusterItem2(this,items.get(i),i,null));
        }

        // Adds one more marker for the searched place itself, with no bicycle item and position
        // -1, so three bicycles give four cluster items.
        clusterManager.addItem(new BicycleClusterItem2(this,null,-1,searchJson));
        clusterManager.cluster();
    }

    /**
     * 展示搜索结果列表
     */
    final void showResults(List<BicycleItem> items, LatLng point, String name) {
        // A null or empty list hides the container and pager and shows a toast instead of a map
        // result.
        if(items != null && items.size()>0){
            bicycleItems = items;
            addClusterItems(items);
            container.setVisibility(View.VISIBLE);
            container.setClipChildren(false);
            container.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

            vpPosition.setVisibility(View.VISIBLE);
            pagerAdapter = new BicycleItemPagerAdapter(items,name,point);
            vpPosition.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            vpPosition.setOffscreenPageLimit(2);
            vpPosition.setPageMargin(DensityUtil.dp2px(5));
            vpPosition.setClipChildren(false);
            vpPosition.addOnPageChangeListener(this);
            vpPosition.setCurrentItem(0);

        }else {
            container.setVisibility(View.GONE);
            vpPosition.setVisibility(View.GONE);
            Toast.makeText(getContext(),getContext().getString(R.string.no_bike),Toast.LENGTH_SHORT).show();
        }
    }

    private void showItem(BicycleItem item, int position){
        infoText.setText(item.getName());
        // The info window and camera use the bicycle's stored point, read as latitude then
        // longitude.
        LatLng latLng = new LatLng(item.getLocation().getPoint().getLat(),item.getLocation().getPoint().getLon());
        InfoWindow window = mapHelper.createInfoWindow(tipsView,latLng.latitude,latLng.longitude);
        baiduMap.showInfoWindow(window);
        vpPosition.setCurrentItem(position, true);
        mapHelper.moveTo(latLng,-1);
    }

    @Override
    public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions index bicycleItems directly, because the adapter was built from the same
        // list in showResults.
        showItem(bicycleItems.get(position),position);
        vpPosition.bringToFront();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before location is stopped, so no fixes reach this fragment
        // while it is paused.
        BaiduLocationManager.removeListener(locationListener);
        BaiduLocationManager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduLocationManager.addListener(locationListener);
        BaiduLocationManager.start();

        // Results already exist only after a search has returned, so this branch runs when the
        // user returns to the fragment. It re-centres the map on the last device location and
        // redraws the markers.
        if (bicycleItems!=null){
            BDLocation location = BaiduLocationManager.getLastLocation();
            mapHelper.moveTo(new LatLng(location.getLatitude(),location.getLongitude()),zoomLevel);
            addClusterItems(bicycleItems);
        }
    }
}
