/*
 * Shows welfare records as clustered markers on a Baidu map, with a tab strip that picks a
 * category and a pager that steps through the records one by one. Before any loading starts, a
 * WelfareDataProvider must be supplied through setDataProvider. Choosing a tab, or calling
 * selectPosition, runs loadRecords, which either uses the provider's list directly or requests it
 * behind a loading dialog. showRecords then rebuilds the markers and the pager from that list.
 * Each marker and each pager page share a list index, so tapping a marker moves the pager, and
 * selecting a page opens an info window and centres the map on that record.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.fenritec.android.presenter.WelfareRecordPresenter;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.ScreenUtil;
import com.fenritec.android.model.entity.vo.base.Point;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.adapter.WelfareMapPagerAdapter;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.ui.component.EnableScrollViewPager;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view itself comes from getMapView, and no presenter is supplied.
 */
public class WelfareMapFragment extends BDBaseFragment implements ViewPager.OnPageChangeListener {
	
	@Bind(R.id.magic_indicator)
	public MagicIndicator magicIndicator;
	@Bind(R.id.bd_mapView)
	public TextureMapView bdMapView;
	@Bind(R.id.relative_bottom)
	public RelativeLayout relativeBottom;
	@Bind(R.id.view_pager_position)
	public EnableScrollViewPager viewPagerPosition;
	
	/**
	 * The fields below are created in initMap, so they exist only after onCreateView has run.
	 */
	private BaiduMap baiduMap;
	private ClusterManager<WelfareClusterItem> clusterManager;
	private BDMapUtil mapUtil;
	/**
	 * This popup is inflated once and reused for every info window; showRecordInfo only rewrites
	 * its text.
	 */
	private View popupView;
	private LinearLayout popupContainer;
	private CircleImageView headImage;
	private TextView nameText;
	private TextView contentText;
	private List<WelfareRecordVo> records;
	private WelfareMapPagerAdapter pagerAdapter;
	private CommonNavigator navigator;
	private ProgressDialog loadingDialog;
	private WelfareDataProvider dataProvider;
	/**
	 * Index of the selected category tab, from 0 to 3 to match the four titles built in initMap.
	 */
	private int currentIndex = 0;
	
	/**
	 * Does what a tab click does except for calling dataProvider.setPosition. Setting the
	 * indicator with a scroll offset of 0 makes it rest fully on the chosen tab.
	 */
	public void selectPosition(int index) {
		currentIndex = index;
		magicIndicator.onPageSelected(currentIndex);
		magicIndicator.onPageScrolled(currentIndex, 0, 0);
		loadRecords();
	}
	
	public void setDataProvider(WelfareDataProvider provider) {
		dataProvider = provider;
	}
	
	/**
	 * The dialog is created lazily on first use and then reused. Pager swiping is turned off while
	 * loading and turned back on by hideLoading.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(getContext());
			loadingDialog.setMessage(getString(R.string.loading));
			loadingDialog.setCancelable(true);
		}
		// The view fields are nulled on unbind, so a load that outlives the view must not
		// dereference the pager.
		if (viewPagerPosition != null) {
			viewPagerPosition.setScrollble(false);
		}
		loadingDialog.show();
	}
	
	private void hideLoading() {
		if (viewPagerPosition != null) {
			viewPagerPosition.setScrollble(true);
		}
		if (loadingDialog != null) {
			// hide rather than dismiss keeps the lazily built dialog available for the next
			// showLoading.
			loadingDialog.hide();
		}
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welfare_map, container, false);
		// Binding must come before initMap, because initMap reads bdMapView and magicIndicator
		// through these bound fields.
		ButterKnife.bind(this, view);
		initMap(inflater);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	/**
	 * Sets up the map, the cluster manager, the marker popup and the category tab strip. It loads
	 * no records itself.
	 */
	private void initMap(LayoutInflater inflater) {
		baiduMap = getMapView().getMap();
		mapUtil = new BDMapUtil(baiduMap);
		baiduMap.setMyLocationEnabled(true);
		mapUtil.zoomToPotion(DeafultLocation.Lat_ShenZhen, 17.2f); // 默认值
		
		clusterManager = new ClusterManager<>(getContext(), baiduMap);
		// The cluster manager takes marker clicks and map status changes, so clusters are
		// recomputed as the zoom changes.
		baiduMap.setOnMarkerClickListener(clusterManager.getMarkerManager());
		baiduMap.setOnMapStatusChangeListener(clusterManager);
		
		popupView = inflater.inflate(R.layout.gongyi_bubble_tips, null);
		popupContainer = (LinearLayout) popupView.findViewById(R.id.linear_pop_view);
		headImage = (CircleImageView) popupView.findViewById(R.id.imgv_head);
		nameText = (TextView) popupView.findViewById(R.id.text_name);
		contentText = (TextView) popupView.findViewById(R.id.text_content);
		
		clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<WelfareClusterItem>() {
			@Override
			public boolean onClusterItemClick(WelfareClusterItem item) {
				return handleItemClick(item);
			}
			
			// Moving the pager to the item's index fires onPageSelected, which then opens the info
			// window for that record.
			private boolean handleItemClick(WelfareClusterItem clusterItem) {
				WelfareRecordVo data = clusterItem.getRecord();
				if (data != null) {
					viewPagerPosition.setCurrentItem(clusterItem.position);
				}
				// Returning true consumes the click, even when the item has no record.
				return true;
			}
		});
		clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<WelfareClusterItem>() {
			@Override
			public boolean onClusterClick(Cluster<WelfareClusterItem> cluster) {
				// Zooms to level 17.2 centred on the cluster, the same level used everywhere else
				// in this class.
				mapUtil.zoomToPotion(cluster.getPosition(), 17.2f);
				return true;
			}
		});
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
			
			}
			
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		});
		
		// The order of these titles gives the tab index passed to the provider. For example, the
		// third tab sends index 2.
		final List<String> titles = new ArrayList<>();
		titles.add(getString(R.string.welfare_catalog_all));
		titles.add(getString(R.string.welfare_catalog_household));
		titles.add(getString(R.string.welfare_catalog_service));
		titles.add(getString(R.string.welfare_catalog_restaurant));
		
		navigator = new CommonNavigator(getContext());
		navigator.setAdjustMode(true);
		navigator.setSkimOver(true);
		magicIndicator.setNavigator(navigator);
		navigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// titles is a final local that is never null, so this always returns 4.
				return titles == null ? 0 : titles.size();
			}
			
			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				BadgePagerTitleView commonTitle = new BadgePagerTitleView(context);
				SimplePagerTitleView titleView = new SimplePagerTitleView(context);
				
				titleView.setText(titles.get(index));
				titleView.setNormalColor(Color.parseColor("#aaaaaa"));
				titleView.setSelectedColor(Color.parseColor("#ff72c188"));
				titleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The provider is told the new category before loadRecords asks it for
						// that category's records.
						dataProvider.setPosition(index);
						currentIndex = index;
						magicIndicator.onPageSelected(index);
						magicIndicator.onPageScrolled(index, 0, 0);
						loadRecords();
					}
				});
				commonTitle.setInnerPagerTitleView(titleView);
				return commonTitle;
			}
			
			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				// A 2dp corner radius is half the 4dp line height, which gives the indicator fully
				// rounded ends.
				linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0));
				linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
				linePagerIndicator.setXOffset(40.0f);
				linePagerIndicator.setColors(Color.parseColor("#fff8bb37"));
				return linePagerIndicator;
			}
		});
	}
	
	/**
	 * Fills the shared popup with the record's nickname and shop name, shows it at the shop's
	 * coordinates, and zooms there. The position parameter is not read.
	 */
	private void showRecordInfo(WelfareRecordVo entity, int position) {
		nameText.setText(entity.getSubject().getNickname());
		contentText.setText(entity.getShopName());
		LatLng latLng = new LatLng(entity.getShopLocation().getPoint().getLat(), entity.getShopLocation().getPoint().getLon());
		InfoWindow infoWindow = mapUtil.obtainInfoWindow(popupView, latLng.latitude, latLng.longitude);
		baiduMap.showInfoWindow(infoWindow);
		mapUtil.zoomToPotion(latLng, 17.2f);
	}
	
	@Override
	public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(final int position) {
		if (records != null) {
			// Raises the pager above the map view so the map does not cover it.
			viewPagerPosition.bringToFront();
			
			// The info window opens 200 ms after selection. At that point it looks up
			// records.get(position) in whatever list the field holds.
			DelayUtil.runDelayed(200, new DelayUtil.DualCallback() {
				@Override
				public void onStart() {

				}
				
				@Override
				public void onEnd() {
					showRecordInfo(records.get(position), position);
				}
			});
			
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	// Uses cached records if present, otherwise requests them and shows them when loaded.
	private void loadRecords() {
		// The returned list becomes the field that onPageSelected reads. An empty list is taken to
		// mean nothing is cached yet.
		records = dataProvider.getRecords();
		if (records.size() < 1) {
			showLoading();
			dataProvider.requestRecords(new WelfareRecordPresenter.WelfareListener() {
				@Override
				public void onError(String error) {
					hideLoading();
					ToastUtil.show(getContext(), error);
				}
				
				@Override
				public void onFinished() {
					hideLoading();
					// On success it shows the list captured in records before the request was
					// made. On error the toast shows the error string and the map is left
					// unchanged.
					showRecords(records);
				}
			});
		} else {
			showRecords(records);
		}
	}
	
	private void clearMarkers() {
		clusterManager.clearItems();
	}
	
	/**
	 * Does nothing for an empty list. Otherwise it replaces every marker, centres on the first
	 * record, and rebinds the pager to the same list, so marker index i and page i refer to the
	 * same record.
	 */
	private void showRecords(List<WelfareRecordVo> records) {
		if (records.size() >= 1) {
			clearMarkers();
			for (int index = 0; index < records.size(); index++) {
				// The index passed here is what the marker click handler uses to select the
				// matching pager page.
				clusterManager.addItem(new WelfareClusterItem(records.get(index), index));
			}
			// New items are only drawn after cluster() is called, once all of them have been
			// added.
			clusterManager.cluster();
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
			Point entity = records.get(0).getShopLocation().getPoint();
			mapUtil.zoomToPotion(new LatLng(entity.getLat(), entity.getLon()), 17.2f);
			relativeBottom.setVisibility(View.VISIBLE);
			// The adapter is built on the first call and updated with the new list on later calls.
			// Either way it receives the provider's current location flag.
			if (pagerAdapter == null) {
				pagerAdapter = new WelfareMapPagerAdapter(getContext(), records, dataProvider.isLocationReady());
			} else {
				pagerAdapter.setRecords(records, dataProvider.isLocationReady());
			}
			viewPagerPosition.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
			// With two offscreen pages, a 5dp margin and no child clipping, neighbouring pages
			// stay visible beside the current one.
			viewPagerPosition.setOffscreenPageLimit(2);
			viewPagerPosition.setPageMargin(ScreenUtil.dpToPx(5));
			viewPagerPosition.setClipChildren(false);
			viewPagerPosition.addOnPageChangeListener(this);
			
			// Moving to page 0 may not fire onPageSelected when the pager is already there, so the
			// first record's info window is shown directly.
			viewPagerPosition.setCurrentItem(0);
			showRecordInfo(records.get(0), 0);
		}
	}
	
	/**
	 * Supplies records for the selected category. getRecords is expected to return a non-empty
	 * list once requestRecords has reported onFinished.
	 */
	public interface WelfareDataProvider {
		void setPosition(int index);
		
		void requestRecords(WelfareRecordPresenter.WelfareListener listener);
		
		boolean isLocationReady();
		
		List<WelfareRecordVo> getRecords();
	}
	
	// Map marker for one record; position is its index in the pager.
	public class WelfareClusterItem implements ClusterItem {
		
		final WelfareRecordVo record;
		final int position;
		
		public WelfareClusterItem(WelfareRecordVo data, int position) {
			record = data;
			this.position = position;
		}
		
		public WelfareRecordVo getRecord() {
			return record;
		}
		
		@Override
		public BitmapDescriptor getBitmapDescriptor() {
			// Builds the marker bitmap from a new ImageView. The white location icon is tinted
			// blue with SRC_ATOP, which recolours only its non-transparent pixels.
			ImageView markerView = new ImageView(getContext());
			if (record != null) {
				markerView.setImageResource(R.mipmap.ic_location_white);
				markerView.setColorFilter(YtSmartApplication.getContext().getResources().getColor(R.color.gongyi_blue), PorterDuff.Mode.SRC_ATOP);
			}
			return BitmapDescriptorFactory.fromView(markerView);
		}
		
		@Override
		public LatLng getPosition() {
			// Places the marker at the shop's point. Unlike getBitmapDescriptor, this does not
			// check for a null record.
			return new LatLng(record.getShopLocation().getPoint().getLat(), record.getShopLocation().getPoint().getLon());
		}
	}
	
}
