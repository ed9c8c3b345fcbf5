/*
 * Pairs a two-tab TabHost with a ViewPager of child fragments, so the tab strip and the swipeable
 * pages stay in step. onCreateView binds the views and runs setupTabs, which sets the pager
 * adapter, adds both tabs and styles their titles. A swipe fires onPageSelected, which selects the
 * tab with the same index. A tab change fires onTabChanged, which moves the pager and recolors the
 * titles, so the two listeners feed each other.
 */
package com.fenritec.android.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.adapter.VoicePagerAdapter;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.util.DensityUtil;

public class MyVoiceFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	@Bind(android.R.id.tabs)
	TabWidget tabs;
	@Bind(android.R.id.tabcontent)
	FrameLayout tabcontent;
	@Bind(R.id.vp_voc)
	ViewPager vpVoc;
	@Bind(android.R.id.tabhost)
	TabHost tabhost;
	//Title
	private String title;
	private int position;
	//Host
	private VoiceHost host;
	//Data
	VoicePagerAdapter pagerAdapter;

	public static MyVoiceFragment newInstance(int position, String title) {
		MyVoiceFragment fragment = new MyVoiceFragment();

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("title", title);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Must run after binding. The pager is set up first because the tab host can call
	 * onTabChanged, which moves the pager, while the tabs are being added.
	 */
	private void setupTabs() {
		pagerAdapter = new VoicePagerAdapter(getChildFragmentManager());
		vpVoc.setAdapter(pagerAdapter);
		// Keeps one page on each side alive, so with two pages both stay loaded.
		vpVoc.setOffscreenPageLimit(1);
		vpVoc.setCurrentItem(0);
		vpVoc.addOnPageChangeListener(this);

		// setup() must come before any addTab on a TabHost that is not inside a TabActivity.
		tabhost.setup();
		tabhost.setOnTabChangedListener(this);
		// The tab tag and the indicator text both come from the same string resource.
		TabHost.TabSpec tabSpec1 = tabhost.newTabSpec(getResources().getString(R.string.info));
		tabSpec1.setContent(new VoiceTabFactory(this, getActivity()));
		tabSpec1.setIndicator(getResources().getString(R.string.info));
		tabhost.addTab(tabSpec1);
		TabHost.TabSpec tabSpec2 = tabhost.newTabSpec(getResources().getString(R.string.question));
		tabSpec2.setContent(new VoiceTabFactory(this, getActivity()));
		tabSpec2.setIndicator(getResources().getString(R.string.question));
		tabhost.addTab(tabSpec2);
		//设置最初的选中特性
		for (int i = 0; i < tabhost.getTabWidget().getTabCount(); i++) {
			tabhost.getTabWidget().getChildAt(i).getLayoutParams().height = DensityUtil.dp2px(40);
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(getResources().getColor(R.color.gray_alpha));
			tv.setTextSize(13);
			tv.setPadding(0,0,0,DensityUtil.dp2px(6));
		}
		TextView tv = (TextView) tabhost.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof VoiceHost) {
			host = (VoiceHost) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			position = getArguments().getInt("position", -1);
			title = getArguments().getString("title");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_voice, container, false);
		ButterKnife.bind(this, view);
		// setupTabs needs the bound views, so it runs after bind.
		setupTabs();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Selecting the tab with the swiped page's index leads to onTabChanged, which recolors the
		// titles.
		tabhost.setCurrentTab(position);
	}

	@Override
	public void onTabChanged(String tabId) {
		// The index comes from the tab host and not from tabId, because the tab ids are display
		// strings.
		int position = tabhost.getCurrentTab();
		// Moves the pager when a tab is tapped; after a swipe, the pager is already on this item.
		vpVoc.setCurrentItem(position);
		// Every title is reset to gray, then the current one is set white, so only one title is
		// highlighted.
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(getResources().getColor(R.color.gray_alpha));
		}
		TextView tv = (TextView) tabhost.getCurrentTabView().findViewById(android.R.id.title);
		tv.setTextColor(getResources().getColor(R.color.white));
	}
}
