/*
 * Shows welfare records either as a list or as a map in one container, switched by the toolbar map
 * button. initViews adds or reuses both fragments with the map hidden, and starts a location
 * request when permission is already held. The location fix or failure goes to the list fragment.
 * The map fragment obtains its records, page and listener through this activity, which forwards
 * every such call to the list fragment. Location listening follows the pause/resume cycle, and
 * locationPending decides whether a request restarts on resume.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.WelfareRecordPresenter;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.adapter.WelfareListAdapter2;
import com.fenritec.android.ui.fragment.WelfareListFragment;
import com.fenritec.android.ui.fragment.WelfareMapFragment;

import java.util.List;

public class WelfareActivity extends BaseActivity2 implements BDLocationHandle.OnLocationRecive, WelfareListAdapter2.OnIntroduceClickListener,
        WelfareMapFragment.WelfareDataProvider {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.imgv_btn_map)
    public ImageView imgBtnMap;

    private BDLocationHandle locationHandle;
    private FragmentManager fragmentManager;
    private WelfareListFragment listFragment;
    private WelfareMapFragment mapFragment;
    /**
     * 0 is list mode and 1 is map mode. Only onClickBtnMap changes it, and a recreated activity
     * starts at 0 again, which matches initViews showing the list.
     */
    private int viewMode = 0;
    /**
     * True while a location request has been started and no result has arrived yet.
     */
    private boolean locationPending = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatusBarUtils.onActivityPaused(this, StatusBarUtils.getSetting(this));
        // Stops listening and locating while paused. onResume registers again and restarts
        // locating only if a request was still unanswered.
        BDLocationUtil.unRegisterLocationListener(locationHandle);
        BDLocationUtil.stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.onActivityResumed(this, StatusBarUtils.getSetting(this));
        BDLocationUtil.registerLocationListener(locationHandle);
        if (locationPending) {
            BDLocationUtil.startLoaction();
        }

    }

    @Override
    public void onSuccess(BDLocation bdLocation) {
        locationPending = false;
        BDLocationUtil.stopLocation();
        // Only list mode forwards the fix. In map mode it is dropped, although the request still
        // counts as finished.
        if (viewMode == 0) {
            listFragment.setLocation(bdLocation);
        }
    }

    @Override
    public void onField(String msg) {
        locationPending = false;
        BDLocationUtil.stopLocation();
        // On failure the list loads its current data without a location; map mode ignores the
        // failure as well.
        if (viewMode == 0) {
            listFragment.loadCurrentWithoutLocation();
        }
    }

    @OnClick(R.id.imgv_btn_close)
    public void onClickBtnClose() {
        finish();
    }

    @Override
    public void onIntroduceClick() {
    }

    @OnClick(R.id.imgv_btn_map)
    public void onClickBtnMap() {
        // Starting in list mode, a tap sets mode 1, switches the icon to the list icon and shows
        // the map at the list's current page. The next tap returns to mode 0 and refreshes the
        // list.
        if (viewMode == 0) {
            viewMode = 1;
            updateMapButtonIcon(false);
            showMapMode();
        } else {
            viewMode = 0;
            updateMapButtonIcon(true);
            showListMode();
        }
    }

    /**
     * listMode true means the list is visible, so the button offers the map icon. In map mode the
     * list icon is tinted with the primary text color.
     */
    private void updateMapButtonIcon(boolean listMode) {
        if (listMode) {
            imgBtnMap.setImageDrawable(getResources().getDrawable(R.mipmap.ic_map_selected2));
        } else {
            imgBtnMap.setImageDrawable(getResources().getDrawable(R.mipmap.ic_list_white));
            imgBtnMap.setColorFilter(getResources().getColor(R.color.text_primary_color), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the top fragment back-stack entry if one exists; otherwise the default back
        // handling finishes the activity.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        locationHandle = new BDLocationHandle(this);

        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        listFragment = (WelfareListFragment) fragmentManager.findFragmentByTag("welfare_list");
        mapFragment = (WelfareMapFragment) fragmentManager.findFragmentByTag("welfare_map");
        // Both fragments sit in the same container with the map hidden, or are reused when
        // restored. Switching modes only toggles visibility, and each keeps its state.
        if (listFragment == null || mapFragment == null) {
            listFragment = new WelfareListFragment();
            mapFragment = new WelfareMapFragment();
            transaction
                    .add(R.id.fragment_content_welfare, listFragment, "welfare_list")
                    .add(R.id.fragment_content_welfare, mapFragment, "welfare_map");
        }
        // Set on both new and reused fragments so that both always point at this activity
        // instance.
        listFragment.setAdapterListener(this);
        mapFragment.setDataProvider(this);
        // Forcing the map hidden and the list shown keeps the screen consistent with viewMode 0,
        // including when the fragments are reused after recreation.
        transaction
                .hide(mapFragment)
                .show(listFragment);
        transaction.commit();
        // Starts locating only if permission is already granted. Otherwise locating starts in
        // onRequestPermissionsResult once the permission is granted.
        if (PermissionUtil.checkLocationPermission(this)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        }

    }

    @Override
    public void setPosition(int position) {
        // Map fragment callback that moves the list to the same page index, keeping both views on
        // the same record.
        listFragment.setPage(position);
    }

    private void showListMode() {
        fragmentManager.beginTransaction()
                .hide(mapFragment)
                .show(listFragment)
                .commit();

        // Resets the list's page selection and refreshes its current page, so returning from the
        // map reloads the list.
        listFragment.selectPage(-1, 0, false);
        listFragment.refreshCurrent();
    }

    private void showMapMode() {
        fragmentManager.beginTransaction()
                .hide(listFragment)
                .show(mapFragment)
                .commit();

        // Opens the map at the page the list currently shows.
        mapFragment.selectPosition(listFragment.getCurrentPage());
    }

    @Override
    public void requestRecords(WelfareRecordPresenter.WelfareListener pageListener) {
        // Registers the map's listener on the list fragment; this method does not request any
        // records itself.
        listFragment.setPageListener(pageListener);
    }

    @Override
    public boolean isLocationReady() {
        // Returns the list fragment's hasMoreCurrent result unchanged.
        return listFragment.hasMoreCurrent();
    }

    @Override
    public List<WelfareRecordVo> getRecords() {
        return listFragment.getRecords();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only location-permission results with the REQUEST_LOCATION code. On a grant it
        // marks a request pending and starts locating; on a denial it gives the list a null
        // location, and the cast selects the BDLocation overload. Every result still reaches
        // super.
        if (PermissionUtil.isLocationPermission(permissions)) {
            switch (requestCode) {
                case PermissionUtil.REQUEST_LOCATION:
                    if (PermissionUtil.isGranted(permissions, grantResults)) {
                        locationPending = true;
                        BDLocationUtil.startLoaction();
                    } else {
                        listFragment.setLocation((BDLocation) null);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
