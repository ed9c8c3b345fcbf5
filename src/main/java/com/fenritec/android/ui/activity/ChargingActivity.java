/*
 * Shows charging data either as a list or on a map, switched by one toolbar button. initView sets
 * up the toolbar, creates a presenter that loads the data, and puts two fragments in one
 * container; the fragments read the data and the latest location back through getChargingList and
 * getCurrentLocation. The mode field decides both which fragment is visible and what a location
 * fix does: in list mode it stops locating, in map mode it is passed on to the map fragment. The
 * location listener is registered in onResume and removed in onPause, and locating starts only
 * once the permission is granted.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.ChargingDataPresenter;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.charging.ChargingData;
import com.fenritec.android.ui.fragment.charging.ChargingListFragment;
import com.fenritec.android.ui.fragment.charging.ChargingMapFragment;
import com.fenritec.android.view.BaseView;

import java.util.List;

public class ChargingActivity extends BaseActivity2 implements BDLocationHandle.OnLocationRecive, BaseView,
        ChargingListFragment.ChargingDataProvider, ChargingMapFragment.ChargingMapHost {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.imgv_btn_mode)
    public ImageView imgvMode;

    private ChargingDataPresenter presenter;

    /**
     * 定义一个标记，0代表list，1代表map
     */
    private int mode = 0;

    private FragmentManager fragmentManager;
    private ChargingListFragment listFragment;
    private ChargingMapFragment mapFragment;

    // 百度地图定位工具
    private BDLocationHandle locationHandle;
    /**
     * Latest fix from onSuccess, and the value getCurrentLocation returns; it stays null until the
     * first fix arrives.
     */
    private BDLocation location;

    /**
     * start activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChargingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The icon shows the mode a tap switches to: the map image in list mode, the list image in map
     * mode. Both branches tint it white with SRC_ATOP, which recolors the image while keeping its
     * transparency.
     */
    private void updateModeIcon(boolean isChargingList) {
        if (isChargingList) {
            imgvMode.setImageResource(R.mipmap.ic_map_selected2);
            imgvMode.setColorFilter(getResources().getColor(R.color.background_white), PorterDuff.Mode.SRC_ATOP);
        } else {
            imgvMode.setImageResource(R.mipmap.ic_list_white);
            imgvMode.setColorFilter(getResources().getColor(R.color.background_white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter is created before the fragments are added, so their calls to
        // getChargingList find it set.
        presenter = new ChargingDataPresenter(this, this);
        presenter.loadChargingData();

        updateModeIcon(true);

        initFragments();

        // Only created here; BDLocationUtil is given it in onResume, which runs after onCreate.
        locationHandle = new BDLocationHandle(this);
    }

    private void initFragments() {
        //得到FragmentManager
        fragmentManager = getSupportFragmentManager();

        // After the activity is recreated, the fragment manager may still hold both fragments;
        // finding them by tag reuses them instead of adding new copies.
        listFragment = (ChargingListFragment) fragmentManager.findFragmentByTag("charging_list");
        mapFragment = (ChargingMapFragment) fragmentManager.findFragmentByTag("charging_map");

        // Both fragments are added once, or reused when restored, and afterwards only hidden or
        // shown, so the map fragment keeps its state across mode switches. The list starts visible
        // to match mode 0.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (listFragment == null || mapFragment == null) {
            listFragment = new ChargingListFragment();
            mapFragment = new ChargingMapFragment();
            transaction
                    .add(R.id.fragment_content_charging, listFragment, "charging_list")
                    .add(R.id.fragment_content_charging, mapFragment, "charging_map");
        }
        transaction
                .hide(mapFragment)
                .show(listFragment)
                .commit();
    }

    private void showListFragment(){
        // Skips the transaction when the list is already showing; only switching to the map uses a
        // fade.
        if(listFragment.isHidden()){
            fragmentManager.beginTransaction()
                    .hide(mapFragment)
                    .show(listFragment)
                    .commit();
        }
    }

    private void showMapFragment(){
        if(mapFragment.isHidden()) {
            fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .hide(listFragment)
                    .show(mapFragment)
                    .commit();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // override methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back pops a fragment back-stack entry if one exists; the fragments here are added
        // without addToBackStack, so normally the activity just closes.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return false;
        } else
            return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods event listeners
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onField(String msg) {
        // Handles a location failure and, through onRequestPermissionsResult, a refused
        // permission: locating stops, then the message is shown.
        BDLocationUtil.stopLocation();
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onSuccess(BDLocation location) {
        // Example: on resume in list mode, the first fix is stored and locating stops, so list
        // mode takes one fix; in map mode locating continues and each fix is stored before
        // mapFragment.updateLocation runs.
        this.location = location;
        if (mode == 0) {
            BDLocationUtil.stopLocation();
        } else {
            mapFragment.updateLocation();
        }
    }

    @Override
    public List<ChargingData> getChargingList2() {
        // Both getters return the presenter's list, so the two fragments work from the same data.
        return presenter.getChargingDatas();
    }

    @Override
    public List<ChargingData> getChargingList() {
        return presenter.getChargingDatas();
    }

    @Override
    public BDLocation getCurrentLocation() {
        return location;
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods on click
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.imgv_btn_mode)
    public void onClickChargingMode() {
        // Example: from mode 0 a tap sets mode 1, shows the list icon and the map, and starts
        // locating if permitted; the next tap sets mode 0, shows the map icon and the list, and
        // stops locating.
        if (mode == 0) {
            mode = 1;
            updateModeIcon(false);
            showMapFragment();
            startLocationIfGranted();
        } else {
            mode = 0;
            updateModeIcon(true);
            showListFragment();
            BDLocationUtil.stopLocation();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods on activity lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onPause() {
        super.onPause();

        // Undoes what onResume sets up: locating stops, then the listener is unregistered.
        BDLocationUtil.stopLocation();
        BDLocationUtil.unRegisterLocationListener(locationHandle);
    }

    @Override
    public void onResume(){
        super.onResume();

        // Registering before starting lets the first fix reach onSuccess; this runs on every
        // resume, in either mode.
        BDLocationUtil.registerLocationListener(locationHandle);
        startLocationIfGranted();
    }

    ///////////////////////////////////////////////////////////////////////////
    // methods about permission
    ///////////////////////////////////////////////////////////////////////////

    private void startLocationIfGranted(){
        // If the check fails nothing starts here; onRequestPermissionsResult starts locating when
        // a location permission request is granted.
        if (PermissionUtil.checkLocationPermission(this)) {
            BDLocationUtil.startLoaction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that don't include the location permission go straight to super.
        if (PermissionUtil.containsLocationPermission(permissions)) {
            if (PermissionUtil.isGranted(permissions, grantResults)) {
                BDLocationUtil.startLoaction();
            } else {
                onField(getString(R.string.toast_msg_location_permission));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
