/*
 * Shows a map of bicycle stations around the user's position, with a swipeable pager of station
 * cards kept in step with the map markers. Views are bound in onCreateView; once the map has
 * loaded, location updates start, and the first fix centers the map and requests stations for that
 * point, with a subscriber receiving the results. Markers go through a cluster manager: tapping a
 * single marker selects the pager page with the same index, and selecting a page shows an info
 * window and pans to that station. onResume and onPause register and unregister the location
 * listener, and onResume rebuilds the markers and the pager from the stored list when there is
 * one.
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
import android.widget.LinearLayout;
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
import com.fenritec.android.data.repository.BicycleRepository;
import com.fenritec.android.data.entity.BicycleItem;
import com.fenritec.android.presentation.view.base.BaseFragment;
import com.fenritec.android.presentation.view.adapter.BicycleItemPagerAdapter;
import com.fenritec.android.util.BD.BaiduLocationManager;
import com.fenritec.android.util.BD.LocationCallback;
import com.fenritec.android.util.BD.MapHelper;
import com.fenritec.android.util.BD.MapLocationListener;
import com.fenritec.android.util.BD.ZoomInOutView;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.DialogUtils;

import java.util.List;

public class BicycleMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener, LocationCallback {

    BaiduMap baiduMap;

    MapHelper mapHelper;

    SearchListener searchListener;

    @Bind(R.id.bd_mapView)
    TextureMapView bdMapView;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.vp_position)
    ViewPager vpPosition;

    String mainTag = "MAIN_TAG";

    /**
     * Tag passed to the host's switchFragment when the search label is tapped.
     */
    String searchTag = "SEARCH_TAG";

    String resultTag = "RESULT_TAG";

    @Bind(R.id.zoominout)
    ZoomInOutView zoominout;

    @Bind(R.id.btn_loc_me)
    Button btnLocMe;

    MapLocationListener mapLocationListener;

    View tipsView;

    TextView tipsInfo;

    BicycleSubscriber dataSubscriber;

    ClusterManager<BicycleClusterItem> clusterManager;

    /**
     * Zoom used when centering on the first fix, when expanding a tapped cluster, and when
     * recentering on resume.
     */
    float zoomLevel = 18.53f;

    @Bind(R.id.container)
    LinearLayout container;

    PagerAdapter pagerAdapter;

    /**
     * Page i of the pager is looked up here by onPageSelected, so this list must be in the same
     * order as the one given to addClusterItems and the adapter.
     */
    List<BicycleItem> bicycles;

    private ProgressDialog loadingDialog;


    @OnClick(R.id.tv_search)
    void search(View view) {
        // Does nothing if the host activity does not implement SearchListener; clearing
        // firstLocate stops a later fix from recentering the map and reloading stations.
        if (searchListener != null) {
            firstLocate = false;
            searchListener.switchFragment(searchTag);
        }
    }

    // Only the first location fix centers the map and loads the stations
    boolean firstLocate = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchListener) {
            searchListener = (SearchListener) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bicycle_main, container, false);
        // Must run before any bound field such as bdMapView is used below.
        ButterKnife.bind(this, view);
        baiduMap = bdMapView.getMap();
        mapHelper = new MapHelper(baiduMap);
        baiduMap.setMyLocationEnabled(true);

        // The listener is only created here; it is registered with the location manager in
        // onResume and removed in onPause.
        mapLocationListener = new MapLocationListener(this);
        zoominout.bindMap(bdMapView, baiduMap);

        btnLocMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapHelper.moveTo(BaiduLocationManager.toLatLng(BaiduLocationManager.getLocation()), -1);
            }
        });

        clusterManager = new ClusterManager<>(getContext(), baiduMap);
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());

        baiduMap.setOnMapStatusChangeListener(clusterManager);
        // Inflated once without a parent and reused for every info window; showItem only swaps its
        // text.
        tipsView = inflater.inflate(R.layout.layout_loc_tips, null);
        tipsInfo = (TextView) tipsView.findViewById(R.id.tv_info);

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                // The index is the item's position in the list given to addClusterItems, which
                // matches the pager page; returning true consumes the click.
                vpPosition.setCurrentItem(((BicycleClusterItem) clusterItem).index);
                return true;
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BicycleClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<BicycleClusterItem> cluster) {
                // A cluster tap centers on the cluster's position at the fixed zoom instead of
                // opening a card.
                mapHelper.moveTo(cluster.getPosition(), zoomLevel);
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open station info window; POI taps return false and
                // are not consumed.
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
                // Location updates start only after the map has loaded, so the first fix always
                // has a ready map to move.
                BaiduLocationManager.start();
            }
        });

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }


    @Override
    public void onLocation(BDLocation bdLocation) {
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon));
        baiduMap.setMyLocationData(mapHelper.buildLocationData(bdLocation));
        // Only the first fix centers the map and loads stations; later fixes just update the
        // location marker.
        if (firstLocate) {
            firstLocate = false;
            mapHelper.moveTo(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), zoomLevel);

            /*************************************************************
             * 这里该是加载停车点信息
             */
            showLoading();
            // Stations are requested with the fix's longitude, then its latitude; the subscriber
            // is kept so onDestroyView can unsubscribe it.
            BicycleRepository.getInstance().getBicycles("", bdLocation.getLongitude(), bdLocation.getLatitude()).subscribe(dataSubscriber = new BicycleSubscriber(this));

        }
    }


    @Override
    public void showFatalError(String msg) {
        DialogUtils.createConfirmDialog(getContext(), msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming a fatal error closes the hosting activity.
                getActivity().finish();
            }
        }).show();
    }


    public void showLoading() {
        // Created lazily on first use and reused afterwards; it cannot be cancelled, so it stays
        // up until showLoadingFinished hides it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }


    public void showMessage(String msg) {
        DialogUtils.createMessageDialog(getContext(), msg).show();
    }


    public void showLoadingFinished() {
        if (loadingDialog != null) {
            // hide rather than dismiss keeps the same dialog ready to be shown again.
            loadingDialog.hide();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before the views are unbound stops results from arriving after the fields
        // have been nulled.
        if (dataSubscriber != null) {
            dataSubscriber.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    void addClusterItems(List<BicycleItem> data) {
        // Each item stores its list index i, which ties marker i to pager page i.
        for (int i = 0; i < data.size(); i++) {
            BicycleItem item = data.get(i);
            clusterManager.addItem(new BicycleClusterItem(this, item, i));
        }
        // Clustering runs once, after all items have been added.
        clusterManager.cluster();
    }

    final void showBicycles(List<BicycleItem> data, LatLng base, String addr) {
        // A null or empty list hides both the container and the pager.
        if (data != null && data.size() > 0) {
            container.setVisibility(View.VISIBLE);
            // With clipping off, neighbouring pages drawn outside the pager's bounds stay visible.
            container.setClipChildren(false);
            container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            vpPosition.setVisibility(View.VISIBLE);
            pagerAdapter = new BicycleItemPagerAdapter(data, addr, base);
            vpPosition.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // Keeps two pages on each side of the current one built while swiping.
            vpPosition.setOffscreenPageLimit(2);
            vpPosition.setPageMargin(DensityUtil.dp2px(5));
            vpPosition.setClipChildren(false);
            vpPosition.addOnPageChangeListener(this);
            vpPosition.setCurrentItem(0);
        } else {
            container.setVisibility(View.GONE);
            vpPosition.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page i shows the station at bicycles index i; bringToFront keeps the pager above sibling
        // views.
        showItem(bicycles.get(i), i);
        vpPosition.bringToFront();
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop while the fragment is paused and restart in onResume.
        BaiduLocationManager.removeListener(mapLocationListener);
        BaiduLocationManager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaiduLocationManager.addListener(mapLocationListener);
        BaiduLocationManager.start();
        // Rebuilds only when a station list is already stored; clearItems runs first so the
        // markers are not added twice.
        if (bicycles != null) {
            BDLocation loc = BaiduLocationManager.getLocation();

            mapHelper.moveTo(new LatLng(loc.getLatitude(), loc.getLongitude()), zoomLevel);

            clusterManager.clearItems();
            addClusterItems(bicycles);
            showBicycles(bicycles, BaiduLocationManager.toLatLng(loc), loc.getAddrStr());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void showItem(BicycleItem item, int position) {

        // The shared tips view gets its text before it is wrapped in a new info window.
        tipsInfo.setText(item.getName());
        LatLng loc = new LatLng(item.getLocation().getPoint().getLat(), item.getLocation().getPoint().getLon());
        InfoWindow infoWindow = mapHelper.createInfoWindow(tipsView, loc.latitude, loc.longitude);
        baiduMap.showInfoWindow(infoWindow);
        // Scrolls the pager smoothly to the matching card, then pans the map to the station.
        vpPosition.setCurrentItem(position, true);
        mapHelper.moveTo(loc, -1);
    }


}
