/*
 * Shows bicycle stations on a Baidu map as clustered markers, together with a swipeable info pager
 * and a location search box. onCreateView binds the views and then runs initMap, which wires the
 * cluster manager and the click listeners. An attached host activity supplies and updates the
 * user's location and pushes data in through refreshBicycles, which stores the list and rebuilds
 * both the markers and the pager. The list index is the shared key: a marker click selects that
 * pager page, and selecting a page opens the info window and zooms to that entry.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.DeafultLocation;
import com.baidu.yantiansmart.fragment.BDBaseFragment;
import com.baidu.fenritec.utils.BDMapUtil;
import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.ScreenUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.model.entity.vo.base.Point;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.ui.adapter.BicycleInfoPagerAdapter;
import com.fenritec.android.ui.component.search.SearchLocationView;

import java.util.List;

public class BicycleMapFragment extends BDBaseFragment implements ViewPager.OnPageChangeListener, SearchLocationView.SearchLocationListener {

    @Bind(R.id.bd_mapView)
    public TextureMapView bdMapView;

    /**
     * Taken from bdMapView in initMap. Map calls go through this or mapUtil, so none may run
     * before onCreateView.
     */
    private BaiduMap baiduMap;

    private BDMapUtil mapUtil;

    /**
     * A single bubble view is inflated once and reused for every info window; only nameText
     * changes between entries.
     */
    private View bubbleView;
    private TextView nameText;

    /**
     * Owns the markers and is also the map's marker-click and map-status listener.
     */
    private ClusterManager<BicycleClusterItem> clusterManager;

    @Bind(R.id.search_view)
    public SearchLocationView searchView;

    /**
     * Set only in onAttach when the context implements BicycleMapHost; otherwise it stays null.
     */
    private BicycleMapHost host;

    @Bind(R.id.recycler_search_result)
    public RecyclerView recyclerSearchResult;

    @Bind(R.id.vp_position)
    public ViewPager vpPosition;

    /**
     * Last list passed to refreshBicycles; cluster item positions and pager page indices both
     * index into it.
     */
    private List<BicycleVo> bicycles;

    /**
     * Index of the selected entry, used as the pager's starting page and read when the delayed
     * info window fires.
     */
    private int currentPosition = 0;

    private BicycleInfoPagerAdapter pagerAdapter;


    /**
     * 初始化地图
     */
    private void initMap(LayoutInflater inflater) {
        // Must run after ButterKnife.bind, since bdMapView, searchView and recyclerSearchResult
        // are all dereferenced here.
        baiduMap = bdMapView.getMap();
        mapUtil = new BDMapUtil(baiduMap);
        baiduMap.setMyLocationEnabled(true);

        // Starts centred on a fixed default point at zoom 17.2, the same zoom used for clusters
        // and info windows.
        mapUtil.zoomToPotion(DeafultLocation.Lat_ShenZhen, 17.2f);

        //构造聚合item管理器
        clusterManager = new ClusterManager<BicycleClusterItem>(getContext(), baiduMap);
        // Marker clicks are routed through the cluster manager's marker manager so they reach the
        // item and cluster listeners set below.
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        bubbleView = inflater.inflate(R.layout.bubble_tips_bicycle_map, null);
        nameText = (TextView) bubbleView.findViewById(R.id.text_name);

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<BicycleClusterItem>() {
            @Override
            public boolean onClusterItemClick(BicycleClusterItem bicycleClusterItem) {
                // Setting the pager page triggers onPageSelected, which shows the info window.
                // Returning true marks the click as handled.
                if (bicycleClusterItem.getBicycle() != null) {
                    vpPosition.setCurrentItem(bicycleClusterItem.position);
                }
                return true;
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<BicycleClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<BicycleClusterItem> cluster) {
                // A cluster tap zooms to the cluster centre at level 17.2 instead of selecting a
                // pager page.
                mapUtil.zoomToPotion(cluster.getPosition(), 17.2f);
                return true;
            }
        });


        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            public void onMapClick(LatLng point) {
                // A tap on the empty map dismisses search: the results are cleared and the search
                // view collapses.
                searchView.clearResults();
                searchView.collapse();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            public boolean onMapPoiClick(MapPoi poi) {
                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });


        // Hands the result list to the search view and registers this fragment as its
        // SearchLocationListener.
        searchView.attach(recyclerSearchResult, this);
    }


    /**
     * 显示Infowindow
     */
    private void showInfoWindow(BicycleVo bicycleVo, int position) {
        String name = bicycleVo.getName();
        // A null name is shown as empty text, so the reused bubble never keeps the previous
        // entry's name.
        nameText.setText(name == null ? "" : name);

        // getLocation() must be non-null; only a missing point falls back to the fixed coordinate
        // below.
        final Point point = bicycleVo.getLocation().getPoint();
        LatLng location;
        if (point != null) {
            location = new LatLng(point.getLat(), point.getLon());
        } else {
            location = new LatLng(22.560745, 114.241933);
        }

        // The bubble is anchored at the chosen coordinate, and the map is then zoomed there at
        // 17.2.
        InfoWindow mInfoWindow = mapUtil.obtainInfoWindow(bubbleView, location.latitude, location.longitude);

        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);

        mapUtil.zoomToPotion(location, 17.2f);
    }


    private void setupPager(String catalogName, boolean refreshUi, List<BicycleVo> bicycleVos) {
        // A null or empty list hides the pager. Otherwise a fresh adapter replaces the old one and
        // the pager is reset to currentPosition.
        if (bicycleVos != null && bicycleVos.size() > 0) {
            vpPosition.setVisibility(View.VISIBLE);
            pagerAdapter = (new BicycleInfoPagerAdapter(getContext(), catalogName, refreshUi, bicycleVos));
            vpPosition.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            // Keeps two pages on each side alive, spaces pages 5 dp apart and lets pages draw
            // outside the pager's bounds.
            vpPosition.setOffscreenPageLimit(2);
            vpPosition.setPageMargin(ScreenUtil.dpToPx(5));
            vpPosition.setClipChildren(false);
            vpPosition.addOnPageChangeListener(this);
            vpPosition.setCurrentItem(currentPosition);

            // Reads the bicycles field rather than bicycleVos. refreshBicycles assigns that field
            // first, so both hold the same list.
            showInfoWindow(bicycles.get(currentPosition), currentPosition);
        } else {
            vpPosition.setVisibility(View.GONE);
        }
    }


    /**
     * 显示聚合点
     */
    private void addClusterItems(List<BicycleVo> bicycleVos, boolean showTotal) {
        // Clearing first makes each call replace the previous markers rather than add to them.
        clearClusterItems();
        //添加Marker点
        for (int i = 0; i < bicycleVos.size(); i++) {
            BicycleVo bicycleVo = bicycleVos.get(i);
            // Entries with no point are skipped, but i stays the list index, so positions still
            // match pager pages. For [A, B without point, C], items get positions 0 and 2, and
            // tapping C's marker selects page 2. Null entries are kept, and their getPosition
            // returns null.
            if (bicycleVo != null && bicycleVo.getLocation().getPoint() == null) {
                continue;
            }
            BicycleClusterItem item = new BicycleClusterItem(bicycleVo, i, showTotal);
            clusterManager.addItem(item);
        }
        // Recomputes the clusters once, after all items have been added.
        clusterManager.cluster();
    }

    /**
     * 清除聚合点
     */
    private void clearClusterItems() {
        clusterManager.clearItems();
    }


    /**
     * 获取当前位置
     */
    @Override
    public BDLocation getCurrentLocation() {
        // Returns null when no host is attached.
        return host != null ? host.getLocation() : null;
    }

    /**
     * 设置当前位置
     */
    public void setCurrentPosition(int currentPosition) {
        // Only stores the index; it takes effect at the next setupPager call.
        this.currentPosition = currentPosition;
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    @Override
    public void onSearchBegin() {

    }

    /**
     * 选中搜索结果后更新位置
     */
    @Override
    public void onLocationResult(LocationResult result) {
        // Hides the result list and then lets the host move to the chosen coordinate; without a
        // host the result is dropped.
        recyclerSearchResult.setVisibility(View.GONE);
        if (host != null) {
            double latitude = result.getLatitude();
            double longitude = result.getLongitude();
            host.updateLocation(latitude, longitude);
        }

    }

    /**
     * 设置搜索框文本而不触发回调
     */
    public void setSearchText(String currentItem) {
        searchView.setTextNoResponse(currentItem);
    }

    /**
     * 刷新自行车
     */
    public void refreshBicycles(String catalogName, boolean refreshUI, boolean showTotal, List<BicycleVo> bicycleVos) {
        // Assumes a host is attached, since host is dereferenced without a null check here and in
        // refreshMyLocation. Re-applies the my-location style, then the host's current fix when
        // there is one, before the markers are rebuilt.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
        if (host.getLocation() != null) {
            baiduMap.setMyLocationData(mapUtil.getMyLocationData(host.getLocation()));
        }

        // Must be assigned before setupPager, which reads entries from this field.
        bicycles = bicycleVos;
        addClusterItems(bicycleVos, showTotal);

        // showTotal is forwarded both to the cluster items and as the pager adapter's refreshUi
        // flag.
        setupPager(catalogName, showTotal, bicycleVos);

    }


    @Override
    public void onSearchFinish() {

    }

    @Override
    public void onSearchCancel() {
        if (host != null) {
            // Cancelling a search asks the host for a fresh location fix.
            host.requestLocation();
        }
    }

    /**
     * 显示吐司
     */
    public void showToast(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that does not implement the interface leaves host null, and search results
        // then never update the location.
        if (context instanceof BicycleMapHost) {
            this.host = (BicycleMapHost) context;
        }
    }

    /**
     * 刷新当前位置
     */
    public void refreshMyLocation() {
        if (host.getLocation() != null) {
            baiduMap.setMyLocationData(mapUtil.getMyLocationData(host.getLocation()));
        }
    }

    /**
     * 获取搜索框中的字段
     */
    public String getSearchText() {
        return searchView.getSearchText();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bicycle_map2, container, false);
        // Binding must come before initMap, which uses the bound views.
        ButterKnife.bind(this, view);
        initMap(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so map and search calls made after this would hit null fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; the host drives the fragment through its public methods.
        return null;
    }


    /**
     * Marker model for one list entry; position is its index in the list given to addClusterItems
     * and picks the pager page.
     */
    public class BicycleClusterItem implements ClusterItem {
        BicycleVo bicycle;
        int position;
        /**
         * When true the marker counts pcCount minus emptyCount; when false it counts emptyCount
         * alone.
         */
        boolean usePcCount;

        public BicycleClusterItem(BicycleVo bicycle, int position, boolean usePcCount) {
            this.bicycle = bicycle;
            this.position = position;
            this.usePcCount = usePcCount;
        }

        public BicycleVo getBicycle() {
            return bicycle;
        }

        @Override
        public LatLng getPosition() {
            // Null entries have no position. Non-null entries must have a point, which
            // addClusterItems ensures by skipping those without.
            return bicycle != null ? new LatLng(bicycle.getLocation().getPoint().getLat(),
                    bicycle.getLocation().getPoint().getLon()) : null;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            ImageView imageView = new ImageView(getContext());
            if (bicycle != null) {
                int count;
                if (usePcCount) {
                    // Example: pcCount 15 and emptyCount 4 give 11 with usePcCount, and 4 without
                    // it.
                    count = Integer.valueOf(bicycle.getPcCount()) - Integer.valueOf(bicycle.getEmptyCount());
                } else {
                    count = Integer.valueOf(bicycle.getEmptyCount());
                }
                imageView.setImageResource(R.mipmap.ic_location_white);
                // Counts from 0 through 9 tint the pin gray, and 10 or more tint it with the
                // primary colour. So 11 shows primary and 4 shows gray.
                if (count == 0) {
                    imageView.setColorFilter(YtSmartApplication.getContext().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
                } else if (count < 10) {
                    imageView.setColorFilter(YtSmartApplication.getContext().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
                } else {
                    imageView.setColorFilter(YtSmartApplication.getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                imageView.setImageResource(R.mipmap.ic_location_white);
                imageView.setColorFilter(YtSmartApplication.getContext().getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
            }
            // Renders the tinted ImageView into the marker's bitmap.
            return BitmapDescriptorFactory.fromView(imageView);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Ignored until refreshBicycles has supplied a list.
        if (bicycles != null) {
            currentPosition = position;
            vpPosition.bringToFront();
            // After 200 ms, onEnd reads currentPosition as it is then. Each delayed call therefore
            // shows the most recently selected page, not necessarily the one that scheduled it.
            DelayUtil.runDelayed(200, new DelayUtil.DualCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    showInfoWindow(bicycles.get(currentPosition), currentPosition);
                }
            });

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Implemented by the host activity. It supplies the current fix, moves to a searched
     * coordinate and re-requests a fix when search is cancelled.
     */
    public interface BicycleMapHost {

        void updateLocation(double lat, double lng);

        BDLocation getLocation();

        void requestLocation();


    }
}
