/*
 * Lets the user pick a place: it gets a device fix from the Baidu location service, searches
 * nearby places through SearchLocationView, and returns the chosen place, or a cleared location,
 * to the caller through setResult and finish. Locating starts only when PermissionUtil reports the
 * location permission, whether in init, in restartLocating or after the permission result. The
 * locationPending flag ties this to the lifecycle: onResume restarts locating while the flag is
 * still set. onSuccess and onField clear the flag, while failure and timeout leave it set.
 */
package com.fenritec.android.ui.activity.mo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.model.entity.baidu.LocationResult;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.search.SearchLocationView;

public class LocationActivity extends BaseActivity2 implements BDLocationHandle.OnLocationRecive,
        SearchLocationView.SearchLocationListener {

    @Bind(R.id.imgv_location)
    public ImageView imgvLocation;

    @Bind(R.id.imgv_location_no_show)
    public ImageView imgvlocationNoShow;

    //定位过程progress
    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    @Bind(R.id.recycler_search_result)
    public RecyclerView recyclerView;

    @Bind(R.id.relative_location)
    public RelativeLayout relativeLocation;

    @Bind(R.id.relative_location_no_show)
    public RelativeLayout relativeLocationNoShow;

    @Bind(R.id.search_view)
    public SearchLocationView searchLocationView;

    //显示搜索地址
    @Bind(R.id.text_location)
    public TextView textLocationSrc;

    /**
     * Created once in init and handed to BDLocationUtil as the listener on each resume.
     */
    private BDLocationHandle locationHandle;
    /**
     * Last fix from onSuccess, returned by getLocation; null until one arrives.
     */
    private BDLocation location;
    private double longitude;
    private double latitude;
    private String description;
    /**
     * True while a location request has been started and no result has arrived yet.
     */
    private boolean locationPending = false;

    public static void start(Activity activity, double longitude, double latitude, String description) {
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("description", description);
        // Request code 12090. Results come back with result code 12091 and the longitude, latitude
        // and description extras.
        activity.startActivityForResult(intent, 12090);
    }

    private void init() {
        searchLocationView.attach(recyclerView, this);
        locationHandle = new BDLocationHandle(this);
        Intent intent = getIntent();
        // -1.0 marks a coordinate the caller did not pass.
        longitude = intent.getDoubleExtra("longitude", -1.0);
        latitude = intent.getDoubleExtra("latitude", -1.0);
        description = intent.getStringExtra("description");
        // The preset panel shows when either coordinate differs from -1.0 or a description is
        // present; if all three are absent, the layout's own visibility for the panel stands.
        if (longitude != -1.0 || latitude != -1.0 || !TextUtils.isEmpty(description)) {
            //有初始位置
            relativeLocation.setVisibility(View.VISIBLE);
            textLocationSrc.setText(description);
            imgvLocation.setVisibility(View.VISIBLE);
            imgvlocationNoShow.setVisibility(View.GONE);
        }
        // When permission is already held, locating starts here and again in the onResume that
        // follows onCreate, since locationPending is set by then.
        if (PermissionUtil.checkLocationPermission(this)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        }
    }

    @Override
    public BDLocation getLocation() {
        return location;
    }

    @Override
    public void onLocationSelected(LocationResult result) {
        description = result.getName();

        latitude = result.getLatitude();
        longitude = result.getLongitude();
        Intent intent = new Intent();
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("description", description);
        // Sends the picked place's name and coordinates back under the same keys start used, then
        // closes.
        setResult(12091, intent);
        finish();
    }

    /**
     * Disables searching while the wheel spins. onSuccess turns loading on before the nearby
     * search, and failure, timeout and onField turn it off.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            searchLocationView.setEnabled(false);
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            searchLocationView.setEnabled(true);
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void restartLocating() {
        if (PermissionUtil.checkLocationPermission(this)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        }
    }

    @Override
    public void onLocateFailed() {
        setLoading(false);
    }

    @Override
    public void onLocateTimeout() {
        setLoading(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @OnClick(R.id.ripple_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.text_location_no_show)
    public void onClickLocationNoShow(View view) {
        searchLocationView.cancelSearch();
        Intent intent = new Intent();
        // Sends -1 for both coordinates and an empty description as the "no location" result.
        intent.putExtra("longitude", -1);
        intent.putExtra("latitude", -1);
        intent.putExtra("description", "");
        setResult(12091, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onField(String error) {
        locationPending = false;
        BDLocationUtil.stopLocation();
        setLoading(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        searchLocationView.cancelSearch();
        // Removes the listener registered in onResume and stops locating, so no fixes arrive while
        // paused. onResume re-registers, and restarts locating only while no fix has arrived.
        BDLocationUtil.unRegisterLocationListener(locationHandle);
        BDLocationUtil.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant starts locating at once and marks it pending; a refusal only shows a toast and
        // starts nothing.
        if (PermissionUtil.isGranted(permissions, grantResults)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        } else {
            ToastUtil.show(this, R.string.toast_msg_location_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        BDLocationUtil.registerLocationListener(locationHandle);
        // Restarts only a request that has not yet produced a fix or an onField error.
        if (locationPending) {
            BDLocationUtil.startLoaction();
        }
    }

    @Override
    public void onSuccess(BDLocation location) {
        // Keeps the fix for getLocation and stops locating so that only this fix is used. It then
        // searches near the fix, passing longitude before latitude.
        this.location = location;
        locationPending = false;
        BDLocationUtil.stopLocation();
        setLoading(true);
        searchLocationView.searchNearby(this.location.getLongitude(), this.location.getLatitude());
    }

}
