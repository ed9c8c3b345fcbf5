/*
 * Shows one welfare record's shop on a Baidu map with an info bubble and offers walking directions
 * to it. setWelfareRecord has to be called before onCreateView for the record to appear: initMap
 * reads it to set the address text and add a single cluster marker, onResume reads it to fill the
 * bubble and zoom to the shop, and onClickGoHere reads it to plan a walking route from the last
 * known location. Each shop position falls back to the same fixed coordinate when the record's
 * location has no point.
 */
package com.fenritec.android.ui.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.yantiansmart.fragment.BDBaseFragment;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.baidu.fenritec.utils.BDMapUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.entity.vo.base.Point;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.presenter.BasePresenter;

public class WelfareGoHereFragment extends BDBaseFragment {
    private WelfareRecordVo welfareRecord;
    private BDMapUtil mapUtil;
    private BaiduMap baiduMap;
    /**
     * Receives marker clicks and map status changes, both wired in initMap.
     */
    private ClusterManager<ShopClusterItem> clusterManager;

    /**
     * Inflated once in initMap and reused by showShopInfo, which fills its two text views before
     * showing it.
     */
    private View bubbleView;
    private LinearLayout bubblePopView;
    private TextView bubbleNameText;
    private TextView bubbleContentText;

    @Bind(R.id.imgv_address)
    public ImageView imgvAddress;

    @Bind(R.id.text_address)
    public TextView textAddress;

    @Bind(R.id.bd_mapView)
    public TextureMapView bdMapView;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void setWelfareRecord(WelfareRecordVo welfareRecord){
        this.welfareRecord = welfareRecord;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_welfare_go_here,container,false);
        ButterKnife.bind(this,v);

        initMap(inflater);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_go_here)
    public void onClickGoHere(){
        // Without a record the button does nothing.
        if(welfareRecord!=null){
            StatEvents.logCharityMapDestination(getContext());
            Point point = welfareRecord.getShopLocation().getPoint();
            // A missing point falls back to the fixed coordinate used throughout this file.
            LatLng shopLatLng = point != null ? new LatLng(point.getLat(), point.getLon()) : new LatLng(22.560745, 114.241933);
            // The route runs from the last known location and its address string to the shop's
            // address, in walking mode.
            BDLocationUtil.StartRoutePlan(
                    BDLocationUtil.getLatLng(BDLocationUtil.getLastKnowLocation()), BDLocationUtil.getLastKnowLocation().getAddrStr(),
                    shopLatLng,
                    welfareRecord.getShopLocation().getAddress(), BDLocationUtil.BaiduMap_RoutePlan_Walk, getContext());

        }
    }

    @Override
    protected TextureMapView getMapView() {
        return bdMapView;
    }

    /**
     * Has to run after ButterKnife.bind, since it reads bdMapView and imgvAddress.
     */
    private void initMap(LayoutInflater inflater) {
        baiduMap = bdMapView.getMap();
        mapUtil = new BDMapUtil(baiduMap);
        baiduMap.setMyLocationEnabled(true);

        clusterManager = new ClusterManager<ShopClusterItem>(getContext(), baiduMap);
        // Marker clicks go to the cluster manager's marker manager, and map moves go to the
        // manager itself.
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        // Inflated with a null parent because it is shown inside an InfoWindow rather than
        // attached to this layout.
        bubbleView = inflater.inflate(R.layout.gongyi_bubble_tips,null);
        bubblePopView = (LinearLayout) bubbleView.findViewById(R.id.linear_pop_view);
        bubbleNameText = (TextView) bubbleView.findViewById(R.id.text_name);
        bubbleContentText = (TextView) bubbleView.findViewById(R.id.text_content);

        imgvAddress.setImageResource(R.mipmap.ic_location_white);
        imgvAddress.setColorFilter(getContext().getResources().getColor(R.color.gongyi_blue), PorterDuff.Mode.SRC_ATOP);

        if(welfareRecord!=null){
            textAddress.setText("地址：" + welfareRecord.getShopLocation().getAddress());

            // The single record gets index 0; cluster() runs after addItem so the manager works
            // from the added item.
            int index = 0;
            clusterManager.addItem(new ShopClusterItem(welfareRecord,index));

            clusterManager.cluster();
        }
    }

    /**
     * The name falls back to a fixed placeholder when the record has no support info; a null
     * nickname or shop name becomes an empty string.
     */
    private void showShopInfo(WelfareRecordVo welfareRecordVo){
        String name = "未获取到昵称";
        if(welfareRecordVo.getSupportVo()!=null){
            name = welfareRecordVo.getSupportVo().getNickname();
        }
        bubbleNameText.setText(name==null ? "" : name);

        String shopName = welfareRecordVo.getShopName();
        bubbleContentText.setText(shopName==null ? "" : shopName);

        LatLng latLng = new LatLng(22.560745, 114.241933);
        Point point = welfareRecordVo.getShopLocation().getPoint();
        if(point != null){
            latLng = new LatLng(point.getLat(),point.getLon());
        }

        // The bubble is anchored at the shop, and the map zooms to level 17.2 on it.
        InfoWindow infoWindow = mapUtil.obtainInfoWindow(bubbleView, latLng.latitude, latLng.longitude);
        baiduMap.showInfoWindow(infoWindow);
        mapUtil.zoomToPotion(latLng, 17.2f);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(welfareRecord!=null){
            showShopInfo(welfareRecord);
        }
    }

    public class ShopClusterItem implements ClusterItem{

        final WelfareRecordVo welfareRecord;
        final int index;

        public ShopClusterItem(WelfareRecordVo welfareRecord, int index) {
            this.welfareRecord = welfareRecord;
            this.index = index;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {

            ImageView imageView = new ImageView(getContext());
            if(welfareRecord!=null){
                imageView.setImageResource(R.mipmap.ic_location_white);
                imageView.setColorFilter(getContext().getResources().getColor(R.color.gongyi_blue), PorterDuff.Mode.SRC_ATOP);
            }else{
                imageView.setImageResource(R.mipmap.ic_location_white);
            }

            return  BitmapDescriptorFactory.fromView(imageView);
        }

        @Override
        public LatLng getPosition() {

            Point point = welfareRecord.getShopLocation().getPoint();

            if(point != null){
                return new LatLng(point.getLat(), point.getLon());
            }

            return new LatLng(22.560745, 114.241933);
        }
    }
}
