/*
 * Shows bicycle results from a presenter in either a list fragment or a map fragment that share
 * one container, with a mode button, two bottom tabs and a card button. Location fixes arrive in
 * onSuccess and failures in onField. In list mode a fix goes to the presenter, whose answers come
 * back through callbacks such as showBicycles and are forwarded to whichever fragment is visible.
 * The fragments call back through the other overridden methods to refresh, search at coordinates
 * or ask for the device location. currentMode, bicycleSelected and hasTarget are the shared state
 * that every display path reads.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.bicycle.BicycleLocationPresenter;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.fragment.BicycleListFragment;
import com.fenritec.android.ui.fragment.BicycleMapFragment;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.view.BicycleView;

import java.util.List;

public class BicycleActivity extends BaseActivity2 implements BDLocationHandle.OnLocationRecive, BicycleView, BicycleListFragment.ListHost, BicycleMapFragment.BicycleMapHost
{
	@Bind(R.id.toolbar)          public Toolbar    toolbar;
	@Bind(R.id.imgv_btn_mode)    public ImageView  imgvMode;
	@Bind(R.id.linear_find_parking)public LinearLayout linearFindParking;
	@Bind(R.id.text_find_parking_text)public TextView     textFindParking;
	@Bind(R.id.view_find_parking_line)    public View         lineFindParking;
	@Bind(R.id.linear_find_bicycle)public LinearLayout linearFindBicycle;
	@Bind(R.id.text_find_bicycle_text)public TextView     textFindBicycle;
	@Bind(R.id.view_find_bicycle_line)    public View         lineFindBicycle;
	@Bind(R.id.linear_card_center)public LinearLayout linearCardCenter;
	@Bind(R.id.text_card_center_text)public TextView     textCardCenter;
	@Bind(R.id.view_card_center_line)    public View         lineCardCenter;

	private FragmentManager       fragmentManager;
	private BicycleListFragment   listFragment;
	private BicycleMapFragment mapFragment;
	private BicycleLocationPresenter presenter;
	private BDLocation lastLocation;
	private BDLocationHandle locationHandle;

	/**
	 * 0 while the list fragment is shown, 1 while the map is; changed only by onClickBicycleMode
	 * and the first showBicycles result.
	 */
	private int currentMode =0;
	/**
	 * Set by the two bottom tabs and passed to every fragment refresh; starts true.
	 */
	private boolean bicycleSelected = true;
	/**
	 * True after a fragment supplied coordinates, false after a request based on device location.
	 * It decides whether refreshList reuses those coordinates, whether search text carries across
	 * a mode switch, and whether the map keeps location running.
	 */
	private boolean hasTarget = false;
	/**
	 * Lets only the first showBicycles result choose the startup mode.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by onActivityResult and consumed by the next setBicycleLoading, so the card screen
	 * reopens once.
	 */
	private boolean pendingCardRefresh = false;
	/**
	 * True while a location request has been started and no result has arrived yet.
	 */
	private boolean locationPending = false;

	public static void start(Context context)
	{
		Intent intent = new Intent(context, BicycleActivity.class);
		context.startActivity(intent);
	}

	/**
	 * mapMode only picks the icon; both branches apply the same white SRC_ATOP tint.
	 */
	private void updateModeButton(boolean mapMode)
	{
		if (mapMode)
		{
			imgvMode.setImageResource(R.mipmap.ic_list_white);
			imgvMode.setColorFilter(getResources().getColor(R.color.background_white), PorterDuff.Mode.SRC_ATOP);
		}
		else
		{
			imgvMode.setImageResource(R.mipmap.ic_map_selected2);
			imgvMode.setColorFilter(getResources().getColor(R.color.background_white), PorterDuff.Mode.SRC_ATOP);
		}
	}

	/**
	 * Highlights one tab: its text and underline get the dark theme color, while the other tab's
	 * text turns gray and its underline transparent.
	 */
	private void updateBottomTabs(boolean blueBicycle)
	{
		if (blueBicycle)
		{
			textFindParking.setTextColor(getResources().getColor(R.color.gray));
			lineFindParking.setBackgroundColor(getResources().getColor(R.color.transparent));
			textFindBicycle.setTextColor(getResources().getColor(R.color.theme_blue_dark));
			lineFindBicycle.setBackgroundColor(getResources().getColor(R.color.theme_blue_dark));
		}
		else
		{
			textFindParking.setTextColor(getResources().getColor(R.color.theme_blue_dark));
			lineFindParking.setBackgroundColor(getResources().getColor(R.color.theme_blue_dark));
			textFindBicycle.setTextColor(getResources().getColor(R.color.gray));
			lineFindBicycle.setBackgroundColor(getResources().getColor(R.color.transparent));
		}
	}

	/**
	 * true shows the card-center text in gray on a flat background; false shows the bind-card text
	 * in white on a drawable background, which checkLoginState uses when no access ticket is
	 * stored.
	 */
	private void updateCardCenter(boolean bindCard)
	{
		if (bindCard)
		{
			linearCardCenter.setBackgroundColor(getResources().getColor(R.color.background_gray_white));
			textCardCenter.setText(R.string.bicycle_card_center);
			textCardCenter.setTextColor(getResources().getColor(R.color.gray));
		}
		else
		{
			linearCardCenter.setBackground(getResources().getDrawable(R.drawable.bg_btn_bind_card));
			textCardCenter.setText(R.string.bicycle_bind_card);
			textCardCenter.setTextColor(getResources().getColor(R.color.background_white));
		}
	}

	/**
	 * Covers the mode button and the two tabs but not the card button; initView disables them and
	 * the first showBicycles result enables them.
	 */
	private void setBottomEnabled(boolean enabled)
	{
		imgvMode.setEnabled(enabled);
		linearFindParking.setEnabled(enabled);
		linearFindBicycle.setEnabled(enabled);
	}

	private void initView()
	{
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// Must exist before onResume, which registers it with the location utility.
		locationHandle = new BDLocationHandle(this);
		presenter = new BicycleLocationPresenter(this, this);

		updateModeButton(false);
		setBottomEnabled(false);
		initFragments();
		// Comes last so the presenter and fragments exist before a fix can trigger callbacks. If
		// checkLocationPermission returns false, nothing starts here; a later grant starts
		// location in onRequestPermissionsResult.
		requestLocation2();
	}

	private void initFragments()
	{
		fragmentManager = getSupportFragmentManager();
		listFragment = (BicycleListFragment) fragmentManager.findFragmentByTag("bicycle_list");
		mapFragment = (BicycleMapFragment) fragmentManager.findFragmentByTag("bicycle_map");
		// Both fragments are added once into the same container, with the map hidden, or reused
		// when restored. Later switches only hide and show them and never replace them.
		if (listFragment == null || mapFragment == null)
		{
			listFragment = new BicycleListFragment();
			mapFragment = new BicycleMapFragment();
			fragmentManager.beginTransaction().add(R.id.fragment_content_bicycle, listFragment, "bicycle_list")
					.add(R.id.fragment_content_bicycle, mapFragment, "bicycle_map").hide(mapFragment).show(listFragment).commit();
		}
		else
		{
			// Restored fragments are forced back to list mode, since a new activity instance
			// starts with currentMode 0.
			fragmentManager.beginTransaction().hide(mapFragment).show(listFragment).commit();
		}
	}

	private void showListFragment()
	{
		// The isHidden check skips a transaction that would change nothing.
		if (listFragment.isHidden())
		{
			fragmentManager.beginTransaction().hide(mapFragment).show(listFragment).commit();
		}
	}

	private void showMapFragment()
	{
		if (mapFragment.isHidden())
		{
			fragmentManager.beginTransaction().hide(listFragment).show(mapFragment).commit();
		}
	}

	/**
	 * Runs on every resume, so a login or logout made on another screen is reflected when the user
	 * comes back.
	 */
	private void checkLoginState()
	{
		if (UserPrefs.getInstance().hasAccessTicket())
		{
			presenter.loadBindList();
		}
		else
		{
			updateCardCenter(false);
		}
	}

	private void requestLocation2()
	{
		if (PermissionUtil.checkLocationPermission(this))
		{
			// Set before starting, so a pause before the fix arrives lets onResume restart the
			// request.
			locationPending = true;
			BDLocationUtil.startLoaction();
		}
	}


	@Override
	public void showBicycles()
	{
		// On a successful login the bind list is reloaded; on failure a timeout prompt is shown
		// whose only button dismisses it.
		LoginManager.getInstance().login(new LoginManager.LoginCallback()
		{
			@Override
			public void onSuccess()
			{
				presenter.loadBindList();
			}

			@Override
			public void onError()
			{
				new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out).setButton1(R.string.confirm, new
						PromptDialog.ButtonClickListener()
						{
							@Override
							public void onClick2(Dialog dialog, int id)
							{
								dialog.dismiss();
							}
						}).show2();
			}
		});
	}

	@Override
	public void requestNearby(double latitude, double longitude)
	{
		hasTarget = true;
		presenter.updateCoordinates(latitude, longitude);
	}

	@Override
	public void showBicycleError(String areaCode)
	{
		// Errors are shown only in list mode; in map mode they are dropped.
		if (currentMode == 0) { listFragment.showError(areaCode); }
	}

	@Override
	public void showBicycles(List<BicycleVo> bicycles, String areaCode, boolean changed)
	{
		// Every result enables the mode button and tabs, including one that is redirected to the
		// map.
		setBottomEnabled(true);
		if (firstLoad)
		{
			firstLoad = false;
			// Only on the first result, an area code of "000000" switches straight to the map and
			// restarts location instead of filling the list. areaCode is dereferenced here, so it
			// must be non-null on the first call.
			if (areaCode.equals("000000"))
			{
				currentMode = 1;
				updateModeButton(true);
				showMapFragment();
				mapFragment.setCurrentPosition(0);
				mapFragment.refreshBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles());
				BDLocationUtil.startLoaction();
				return;
			}
		}
		if (currentMode == 0)
		{
			listFragment.setBicyclesWithRefresh(bicycles, areaCode, changed, bicycleSelected);
		}
		else
		{
			// The map reads the presenter's current area code, validity and bicycles rather than
			// the arguments, and resets to the first item.
			mapFragment.setCurrentPosition(0);
			mapFragment.refreshBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles());
		}
	}

	@Override
	public void setBicycleLoading(boolean hasCard)
	{
		updateCardCenter(hasCard);
		// The flag is cleared before opening, so later calls only update the card button.
		if (pendingCardRefresh)
		{
			pendingCardRefresh = false;
			FeatureRouter.getInstance().openBicycleCard(this);
		}
	}


	@Override
	public BDLocation getCurrentLocation() { return lastLocation; }

	@Override
	public void updateLocation(double latitude, double longitude)
	{
		hasTarget = true;
		presenter.updateCoordinates(latitude, longitude);
	}

	@Override
	public void refreshList()
	{
		// With fragment-supplied coordinates, the search is repeated at them. Otherwise a new
		// device fix is requested, and in list mode onSuccess passes it to the presenter.
		if (hasTarget) { presenter.requestNearbyByCoordinates(); }
		else { requestLocation2(); }
	}

	@Override
	public void loadMoreList()
	{
		// Dropping the target makes later refreshes and mode switches use device location again.
		hasTarget = false;
		presenter.requestNearbyByLocation();
	}


	@Override
	public BDLocation getLocation() { return lastLocation; }

	@Override
	public void requestLocation()
	{
		hasTarget = false;
		presenter.requestNearbyByLocation();
	}


	@Override
	protected BasePresenter getPresenter() { return presenter; }

	@Override
	protected int getLayoutId() { return R.layout.activity_bicycle2; }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only this request and result pair sets the flag. Android calls onActivityResult before
		// onResume, and the card screen opens on the next setBicycleLoading call.
		if (requestCode == 2001
				&& resultCode == 1003)
		{
			pendingCardRefresh = true;
		}
	}

	@Override
	public void onBackPressed()
	{
		// A popped back-stack entry consumes the press; the activity closes only when the stack is
		// empty.
		if (!getSupportFragmentManager().popBackStackImmediate())
		{
			super.onBackPressed();
		}
	}


	@OnClick(R.id.imgv_btn_mode)
	public void onClickBicycleMode()
	{
		// Entering the map carries the list's search text over when a target is set; otherwise it
		// clears the text and starts location. Leaving the map stops location and the list's
		// refresh, then reloads the list from presenter data.
		if (currentMode == 0)
		{
			currentMode = 1;
			updateModeButton(true);
			showMapFragment();
			mapFragment.setCurrentPosition(0);
			if (hasTarget) { mapFragment.setSearchText(listFragment.getSearchText()); }
			else
			{
				mapFragment.setSearchText("");
				BDLocationUtil.startLoaction();
			}
			mapFragment.refreshBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles());
		}
		else
		{
			BDLocationUtil.stopLocation();
			currentMode = 0;
			updateModeButton(false);
			showListFragment();
			listFragment.stopRefresh();
			if (hasTarget) { listFragment.setSearchText(mapFragment.getSearchText()); }
			else
			{
				listFragment.setSearchText("");
			}
			listFragment.setBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles());
		}
	}

	@OnClick(R.id.linear_find_parking)
	public void onClickBottomBtnParking()
	{
		// Each tab writes bicycleSelected and re-renders only the visible fragment from the
		// presenter's current area code, validity and bicycles.
		StatEvents.logBikeReturn(this);
		bicycleSelected = false;
		updateBottomTabs(false);
		if (currentMode == 0) { listFragment.setBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles()); }
		else { mapFragment.refreshBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles()); }
	}

	@OnClick(R.id.linear_find_bicycle)
	public void onClickBottomBtnBicycle()
	{
		StatEvents.logBikeRent(this);
		bicycleSelected = true;
		updateBottomTabs(true);
		if (currentMode == 0) { listFragment.setBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles()); }
		else { mapFragment.refreshBicycles(presenter.getAreaCode(), presenter.isLocationValid(), bicycleSelected, presenter.getBicycles()); }

	}

	@OnClick(R.id.linear_card_center)
	public void onClickBottomBtnCardCenter()
	{
		StatEvents.logBikeCard(this);
		FeatureRouter.getInstance().openBicycleCard(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onField(String msg)
	{
		// Also reached from onRequestPermissionsResult on a denial. Clearing the pending flag
		// stops onResume from retrying, and msg appears as a list error or a map toast depending
		// on the mode.
		locationPending = false;
		BDLocationUtil.stopLocation();
		if (currentMode == 0) { listFragment.showFetchError(msg); }
		else { mapFragment.showToast(msg); }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// The toolbar's up arrow finishes the activity instead of navigating to a parent.
			finish();
			return false;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The listener is unregistered on every pause and registered again in onResume. Resuming
		// restarts location only while a requested fix has not arrived.
		BDLocationUtil.stopLocation();
		BDLocationUtil.unRegisterLocationListener(locationHandle);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (PermissionUtil.isLocationPermission(permissions))
		{
			// A grant marks the fix pending and starts it; a denial goes through onField with the
			// permission message.
			if (PermissionUtil.isGranted(permissions, grantResults)) { locationPending = true; BDLocationUtil.startLoaction(); }
			else { onField(getString(R.string.toast_msg_location_permission)); }
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BDLocationUtil.registerLocationListener(locationHandle);
		// Restarts only if a fix was requested before the pause and has not arrived, matching the
		// stop in onPause.
		if (locationPending) { BDLocationUtil.startLoaction(); }
		checkLoginState();
	}

	@Override
	public void onSuccess(BDLocation location)
	{
		// lastLocation is what getCurrentLocation and getLocation return to the fragments.
		locationPending = false;
		lastLocation = location;
		// In list mode one fix is enough: location stops and the presenter gets it. In map mode
		// the presenter is not given the fix, and only the map's own position is refreshed.
		// Location keeps running there unless a fragment supplied a target, so later fixes keep
		// refreshing the map position.
		if (currentMode == 0)
		{
			BDLocationUtil.stopLocation();
			presenter.updateLocation(location);
		}
		else
		{
			if (hasTarget) { BDLocationUtil.stopLocation(); }
			mapFragment.refreshMyLocation();
		}
	}

}
