/*
 * Shows charging points from the host activity both as map markers and as a swipeable row of
 * cards, with the card pane inside a ScrollLayout that slides over the map. currentIndex is the
 * shared selection: tapping a marker moves the pager to that index, a page change updates the
 * indicator and recenters the map on that marker, and scroll progress shifts the center by
 * latOffset. Markers and cards line up only by list position, so the host must return the same
 * list on every getChargingList() call. onAttach must run before onCreateView, because initMap
 * reads host.
 */
package com.fenritec.android.ui.fragment.charging;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.yantiansmart.fragment.BDBaseFragment;
import com.baidu.fenritec.utils.BDMapUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ScreenUtil;
import com.fenritec.android.model.entity.charging.ChargingData;
import com.fenritec.android.ui.adapter.ChargingCardAdapter;
import com.fenritec.android.ui.component.peIndicator.IndicatorView;
import com.yinglan.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ChargingMapFragment extends BDBaseFragment implements ViewPager.OnPageChangeListener,
        ChargingCardAdapter.ChargingCardListener, ScrollLayout.OnScrollChangedListener {

    @Bind(R.id.scroll_down_layout)
    public ScrollLayout scrollLayout;
    @Bind(R.id.indicator_map)
    public IndicatorView indicatorView;
    @Bind(R.id.bd_mapView)
    public TextureMapView bdMapView;
    @Bind(R.id.vp_position)
    public ViewPager vpPosition;

    /**
     * Taken from bdMapView in initMap and used for overlays, info windows and the location layer.
     */
    private BaiduMap baiduMap;
    private BDMapUtil mapUtil;
    private InfoWindow infoWindow;

    /**
     * Index shared by markers, cards and the indicator; it starts at 0 and changes only on a
     * marker tap or a page selection.
     */
    private int currentIndex = 0;
    /**
     * Zoom passed with every recenter; nothing in this class changes it.
     */
    private float zoomLevel = 14.0f;
    /**
     * Degrees of latitude taken off the marker's latitude before centering the map. Set from the
     * scroll progress in onScrollProgressChanged(float).
     */
    private float latOffset = 0;

    /**
     * Null until addMarkers runs, which happens only when a host is attached; marker i belongs to
     * card i.
     */
    private List<Marker> markers;
    private ChargingCardAdapter cardAdapter;
    private ChargingMapHost host;

    /**
     * Must run after ButterKnife.bind, since every step uses the bound views.
     */
    private void initMap(LayoutInflater inflater) {

        baiduMap = bdMapView.getMap();
        mapUtil = new BDMapUtil(baiduMap);
        baiduMap.setMyLocationEnabled(true);

        // Without a host, markers stays null and no cards are built. onScrollProgressChanged(float) checks for that
        // case.
        if (host == null) return;

        // Starts the pane background fully transparent (alpha 0 of 255).
        scrollLayout.getBackground().setAlpha(0);
        scrollLayout.setOnScrollChangedListener(this);

        //set listener
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            // A tap on empty map only opens a closed pane and never closes an open one.
            @Override
            public void onMapClick(LatLng latLng) {
                //map blank clicked
                if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    scrollLayout.scrollToOpen();
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched by title, so two points with the same name both select the
                // first one; with no match currentIndex keeps its previous value.
                if (marker != null) {
                    for (int i = 0; i < markers.size(); i++) {
                        if (markers.get(i).getTitle().equals(marker.getTitle())) {
                            currentIndex = i;
                            break;
                        }
                    }

                    // The pager fires onPageSelected when the page actually changes, which also
                    // moves the indicator.
                    vpPosition.setCurrentItem(currentIndex);

                    //地图中间显示标题
                    showMarkerInfo(marker);
                    return false;
                }
                return false;
            }
        });

        // Order matters: markers must be filled before setupCards, because a page selection reads
        // markers.get(position).
        addMarkers();
        setupCards();

        //显示当前选中充电桩信息
        if (!markers.isEmpty()) {
            // With an empty list, markers is empty too, so no info window is shown.
            showMarkerInfo(markers.get(currentIndex));
        }
    }

    /**
     * Draws the marker title on a Button, converts that view to a bitmap for an InfoWindow at the
     * marker, and then recenters the map latOffset degrees of latitude below the marker.
     */
    private void showMarkerInfo(Marker marker) {
        Button button = new Button(getContext());
        button.setBackgroundResource(R.drawable.bd_buddle_popup);
        button.setText(marker.getTitle());
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), marker.getPosition(), -47, null);
        baiduMap.showInfoWindow(infoWindow);

        LatLng point = marker.getPosition();

        // With latOffset 0.02, a marker at latitude 22.55 recenters the map on 22.53, so the
        // marker sits north of the center.
        mapUtil.zoomToPotion(new LatLng(point.latitude - latOffset, point.longitude), zoomLevel);
    }

    /**
     * Rebuilds the markers list with one marker per data entry, in list order, so each index
     * matches a card index.
     */
    private void addMarkers() {

        List<ChargingData> dataList = host.getChargingList();

        markers = new ArrayList<>();

        // 标记图标保存在父类的字段中
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_blue);

        for (ChargingData data : dataList) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(data.getLat(), data.getLon()))
                    .title(data.getName())
                    .icon(mCurrentMarker)
                    .zIndex(9)
                    .draggable(true)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);

            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            markers.add(marker);
        }

    }

    /**
     * An empty or missing list returns before the pager is shown, so no cards appear and the page
     * listener is never added.
     */
    private void setupCards() {

        //构建卡片
        if (host == null || host.getChargingList().size() < 1) return;

        //show cards
        vpPosition.setVisibility(View.VISIBLE);

        cardAdapter = new ChargingCardAdapter(getContext(), host.getChargingList(), this);
        vpPosition.setAdapter(cardAdapter);
        cardAdapter.notifyDataSetChanged();

        // Keeps two pages built on each side of the current one, so neighbouring cards are ready
        // while swiping.
        vpPosition.setOffscreenPageLimit(2);

        vpPosition.setPageMargin(ScreenUtil.dpToPx(5));
        // Together with the 5 dp page margin, disabling clipping lets neighbouring cards draw
        // outside the pager's child bounds.
        vpPosition.setClipChildren(false);

        // The listener is added before setCurrentItem, so any page change from that call already
        // reaches onPageSelected.
        vpPosition.addOnPageChangeListener(this);

        vpPosition.setCurrentItem(currentIndex);

        // Sizes the indicator to the number of entries and marks currentIndex as selected.
        indicatorView.setIndicatorCount(host.getChargingList().size(), currentIndex);

    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without ChargingMapHost leaves host null, and initMap then stops after enabling
        // the location layer.
        if (context instanceof ChargingMapHost) {
            host = (ChargingMapHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_charging_map, container, false);
        ButterKnife.bind(this, rootView);

        initMap(inflater);

        return rootView;
    }

    /**
     * 页面Destroy时解除绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, the bound view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex follows the pager, so later scroll-driven recenters use the card now shown
        // before the info window moves to its marker.
        currentIndex = position;

        //setCurrentPoint
        indicatorView.setSelectIndex(position);
        //构造并且切换显示的marker
        showMarkerInfo(markers.get(currentIndex));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*=============================//
    //   ChargingCardAdapter Listener
    //============================*/
    @Override
    public void onCardClick() {

        // A card tap toggles the pane: OPENED closes it, and any other status opens it.
        if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
            scrollLayout.scrollToClose();
        } else {
            scrollLayout.scrollToOpen();
        }

    }

    /*===========================//
    //   ScrollLayout Listener
    //==========================*/

    @Override
    public void onChildScroll(int i) {

    }

    @Override
    public void onScrollProgressChanged(float progress) {
        // latOffset runs from 0.040288 at progress 0 down to 0 at progress 1, so progress 0.5
        // gives 0.020144; it is stored even without markers, so the next showMarkerInfo uses it.
        latOffset = 0.040288f * (1 - progress);
        //根据高度计算偏差
        if (markers == null || markers.isEmpty()) return;
        //刷新坐标
        LatLng point = markers.get(currentIndex).getPosition();
        // Recenters on the current marker only and leaves the info window as it is.
        mapUtil.zoomToPotion(new LatLng(point.latitude - latOffset, point.longitude), zoomLevel);
    }

    @Override
    public void onScrollFinished(ScrollLayout.Status currentStatus) {

    }

    /////////////////////////////////////////////////////////////////////////

    /**
     * 更新我的坐标的位置
     */
    public void updateLocation() {
        // No location-layer update is made until the host has a location.
        if (host.getCurrentLocation() != null) {
            baiduMap.setMyLocationData(mapUtil.getMyLocationData(host.getCurrentLocation()));
        }
    }

    /**
     * 父Activity提供View的必要展现数据
     */
    public interface ChargingMapHost {

        /**
         * 获取充电桩数据列表
         *
         * @return 数据列表
         */
        List<ChargingData> getChargingList();

        /**
         * updateLocation treats null as no location yet.
         */
        BDLocation getCurrentLocation();

    }

}
