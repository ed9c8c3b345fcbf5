/*
 * Shows a map around a place the user searched for, fetches wifi spots near that place and draws
 * them as clustered markers with a pop-up info window. The host activity hands over the search
 * result JSON in onCreateView. Once the map has loaded, location updates start, and the first fix
 * moves the camera to the searched place and starts the wifi search with a WifiSearchSubscriber.
 * onResume redraws markers from wifiItems whenever that list is set. searchResult, firstLocation,
 * clusterManager and wifiItems are shared across these callbacks, so the host must implement
 * SearchListener before the view is created.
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
import com.fenritec.android.util.BD.BaiduLocationManager;
import com.fenritec.android.util.BD.LocationCallback;
import com.fenritec.android.util.BD.MapHelper;
import com.fenritec.android.util.BD.MapLocationListener;
import com.fenritec.android.util.DialogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSearchResultFragment extends BaseFragment implements LocationCallback {

    @Bind(R.id.bd_mapView)
    TextureMapView bdMapView;
    BaiduMap baiduMap;
    MapHelper mapHelper;
    MapLocationListener mapStatusHandler;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_close)
    ImageView ivClose_result;
    private ProgressDialog progressDialog;
    // view for pop info window
    View infoWindowView;
    // close button for this info window
    ImageView closeWindowButton;
    // current item info
    TextView infoTextView;

    // 重新搜索
    @Bind(R.id.tv_search)
    TextView tvSearch;
    String mainTag="MAIN_TAG";
    /**
     * Key used in onCreateView to ask the host for the search result JSON.
     */
    String searchTag="SEARCH_TAG";
    String resultTag="RESULT_TAG";
    SearchListener host;

    /**
     * Read as a "location" object holding "lat" and "lng", plus top-level "name" and "address" for
     * the searched-place marker.
     */
    JSONObject searchResult;
    WifiSearchSubscriber subscriber;

    ClusterManager<WifiClusterItem2> clusterManager;
    List<WifiItem> wifiItems;
    /**
     * Zoom used when centering on the search point, a tapped cluster or the last location; item
     * taps pass -1 instead.
     */
    float zoomLevel=18.53f;

    /**
     * Limits the camera move and wifi search to the first location fix; the back, close and search
     * handlers also clear it.
     */
    boolean firstLocation=true;


    @Override
    protected TextureMapView getMapView(){
        return bdMapView;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        // Runs on every fix: shows the device position with the inherited myLocationIcon, but does
        // not move the camera.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, myLocationIcon));
        baiduMap.setMyLocationData(mapHelper.toLocationData(bdLocation));

        if(firstLocation){
            // Cleared before the try, so a search result without "location" fails once and is not
            // retried on later fixes.
            firstLocation=false;
            try {
                // Centers on the searched place, not on the device position just received.
                mapHelper.moveTo(new LatLng(searchResult.getJSONObject("location").getDouble("lat"),searchResult.getJSONObject("location").getDouble("lng")),zoomLevel);
                showProgress();
                // searchWifi takes longitude before latitude after two empty strings; the
                // subscriber is kept in a field and handles the response.
                BicycleRepository.getInstance().searchWifi("","", searchResult.getJSONObject("location").getDouble("lng"), searchResult.getJSONObject("location").getDouble("lat")).subscribe(subscriber=new WifiSearchSubscriber(this));
            }catch (JSONException jse){
                jse.printStackTrace();
            }

        }
    }


    @Override
    public void showErrorMessage(String defaultMessage) {
        // Confirming the error dialog finishes the whole activity, not just this fragment.
        DialogUtils.createDialog(getContext(),defaultMessage,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        }).show();
    }


    public void showProgress() {
        // Built once and reused; setCancelable(false) keeps the user from dismissing it while the
        // search runs.
        if(progressDialog==null){
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

    }


    public  void showToast(String message){
        DialogUtils.createToast(getContext(),message).show();
    }


    @OnClick(R.id.iv_back)
    void back(View v){
       getActivity().onBackPressed();
        // Clearing the flag keeps a fix that arrives after navigating back from starting a search.
        firstLocation=false;
    }


    public void hideProgress(){
        // hide() keeps the dialog for the next showProgress call; does nothing if none was
        // created.
        if(progressDialog!=null)
            progressDialog.hide();
    }


    @OnClick(R.id.iv_close)
    void close(View v){
        getActivity().onBackPressed();
        firstLocation=false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without SearchListener, host stays null and the getData call in onCreateView throws a
        // NullPointerException.
        if(context instanceof SearchListener){
            host=(SearchListener)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_wifi_search_result,container,false);
        ButterKnife.bind(this,view);

        baiduMap = bdMapView.getMap();
        mapHelper = new MapHelper(baiduMap);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);

        mapStatusHandler=new MapLocationListener(this);

        // set up clustermanager
        clusterManager=new ClusterManager<WifiClusterItem2>(getContext(),baiduMap);
        // The cluster manager gets marker clicks and map status changes so it can re-cluster as
        // the zoom changes.
        baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        // get pop window view
        infoWindowView=inflater.inflate(R.layout.pop_info_window,null);
        // get close button
        closeWindowButton=(ImageView) infoWindowView.findViewById(R.id.iv_close_window);
        // get info text
        infoTextView=(TextView) infoWindowView.findViewById(R.id.tv_info);

        // Must run before the first location fix, since onLocationReceived reads searchResult.
        searchResult=(JSONObject) host.getData(searchTag);

        // set up listener of closing
        closeWindowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.hideInfoWindow();
            }
        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<WifiClusterItem2>() {
            @Override
            public boolean onClusterItemClick(WifiClusterItem2 clusterItem2) {
                // Returning true marks the click as consumed.
                return  showItemInfo(clusterItem2);
            }
        });

        // set cluster clicklistener
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<WifiClusterItem2>() {
            @Override
            public boolean onClusterClick(Cluster<WifiClusterItem2> cluster) {
                // Tapping a cluster moves to its center at zoomLevel so its members spread apart.
                mapHelper.moveTo(cluster.getPosition(),zoomLevel);
                return true;
            }
        });


        // set clicklistener of map, on map being clicked, the pop window should be hidden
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
                // Location updates start only after the map has loaded; onResume starts them as
                // well.
                BaiduLocationManager.start();
                }
        });

        return view;
    }



    // shows the clicked item's info in the pop window and moves the map to it
    boolean showItemInfo(WifiClusterItem2 clusterItem2){
        // Two marker kinds: a wifi item is formatted with info1 as name, category name and
        // address; the searched place has a null wifiItem and is formatted with info2 from its
        // JSON "name" and "address".
        String info="";
        if(clusterItem2.wifiItem!=null){
            info=String.format(getContext().getString(R.string.info1),clusterItem2.wifiItem.getName(),clusterItem2.wifiItem.getCategory().getCategoryName(),clusterItem2.wifiItem.getLocation().getAddress());
        }else{
            info=getActivity().getString(R.string.info2);
            try {
                info=String.format(info,clusterItem2.place.getString("name"),clusterItem2.place.getString("address"));
            }catch (JSONException jse){
                // If either key is missing, the unformatted info2 template is shown as is.
                jse.printStackTrace();
            }
        }
        infoTextView.setText(info);
        // The window is anchored at the item's own position.
        InfoWindow infoWindow = mapHelper.createInfoWindow(infoWindowView,clusterItem2.getPosition().latitude,clusterItem2.getPosition().longitude);
        baiduMap.showInfoWindow(infoWindow);
        mapHelper.moveTo(clusterItem2.getPosition(),-1);
        return  true;
    }


    /**
     * Adds one marker per wifi item, then one for the searched place; with an empty list only the
     * place marker appears.
     */
    private void showWifiItems(List<WifiItem> items){
        for (int i = 0; i <items.size() ; i++) {
            clusterManager.addItem(new WifiClusterItem2(this,items.get(i),null));
        }
        clusterManager.addItem(new WifiClusterItem2(this,null, searchResult));
        // cluster() must follow the adds to group the new markers.
        clusterManager.cluster();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Listener removal and stop pair with the register and start in onResume.
        BaiduLocationManager.unregisterListener(mapStatusHandler);
        BaiduLocationManager.stop();

    }



    @Override
    public void onResume() {
        super.onResume();
        BaiduLocationManager.registerListener(mapStatusHandler);
        BaiduLocationManager.start();
        // wifiItems is non-null only after a search result has been stored, so markers are redrawn
        // on each resume.
        if (wifiItems != null) {
            // if wifi items request ends, add markers onto map
            BDLocation currentLocation = BaiduLocationManager.getLastLocation();
            // Centers on the last device location, not on the searched place.
            mapHelper.moveTo(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()),zoomLevel);
            // Cleared first so repeated resumes do not stack duplicate markers.
            clusterManager.clearItems();
            showWifiItems(wifiItems);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @OnClick(R.id.tv_search)
    void search(View v){

        // Searching again just returns to the previous screen.
        getActivity().onBackPressed();
        firstLocation=false;


    }

}
