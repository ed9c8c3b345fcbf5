/*
 * Hosts a two-tab section: a ViewPager fed by FindPagerAdapter, with a MagicIndicator tab strip
 * above it. initIndicator runs from onCreateView after binding and builds the titles and the
 * navigator. Tab clicks move the pager, while pager callbacks drive the indicator. Page 1 is the
 * page on which the host MainActivity's mo phone control is shown, and both page selection and
 * hide/show toggle it. Photo picks returned to this fragment are forwarded to MoPushActivity.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.activity.mo.MoPushActivity;
import com.fenritec.android.ui.adapter.FindPagerAdapter;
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

public class FindFragment extends BaseFragment implements ViewPager.OnPageChangeListener {


    private CommonNavigator navigator;

    @Bind(R.id.indicator)
    public MagicIndicator indicator;

    @Bind(R.id.view_pager_find)
    public ViewPager viewPager;

    private FindPagerAdapter pagerAdapter;


    /**
     * 初始化导航指示器
     */
    private void initIndicator(LayoutInflater inflater) {
        pagerAdapter = new FindPagerAdapter(getFragmentManager());
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Titles come from string resources, and their count sets the number of tabs, so it must
        // match the pager's page count.
        final List<String> titles = new ArrayList<String>();
        titles.add(getContext().getResources().getString(R.string.find_title));
        titles.add(getContext().getResources().getString(R.string.find_mo));
        navigator = new CommonNavigator(getContext());
        // Adjust mode makes the tabs share the available width; skim-over is enabled as well.
        navigator.setAdjustMode(true);
        navigator.setSkimOver(true);
        indicator.setNavigator(navigator);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a SimplePagerTitleView wrapped in a BadgePagerTitleView, and tapping
                // it jumps the pager to that index.
                final BadgePagerTitleView commonPagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // Unselected titles use translucent white and the selected one solid white.
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                commonPagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height of 4 dp and corner radius of 2 dp are converted to pixels, while
                // the x offset of 40 is passed unconverted.
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setXOffset(40.0f);
                indicator.setColors(FindFragment.this.getContext().getResources().getColor(R.color.find_indicator_yellow));
                return indicator;
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 is handled. Result 2000 brings one path under cameraPath for
        // startFromCamera, and 2001 brings a list under imgList for startFromList; any other
        // result is ignored. data is assumed non-null for these two.
        if (requestCode == 2002 && resultCode == 2000) {
            String path = data.getStringExtra("cameraPath");
            MoPushActivity.startFromCamera(getContext(), path);
        } else if (requestCode == 2002 && resultCode == 2001) {
            ArrayList<String> pathList = data.getStringArrayListExtra("imgList");
            MoPushActivity.startFromList(getContext(), pathList);
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_find, container, false);
        // Binding must come before initIndicator, which uses viewPager and indicator.
        ButterKnife.bind(this, view);
        initIndicator(inflater);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always hides the host's mo phone control, and showing restores it only when page
        // 1 is current, matching onPageSelected. The cast requires the host to be MainActivity.
        if (hidden) {
            ((MainActivity) getActivity()).setMoPhoneVisible(false);
        } else {
            if (1 == viewPager.getCurrentItem()) {
                ((MainActivity) getActivity()).setMoPhoneVisible(true);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding the scroll offsets lets the indicator line follow the finger during a swipe.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
        // Page 0 hides the host control, and every other page shows it.
        if (position == 0) {
            ((MainActivity) getActivity()).setMoPhoneVisible(false);
        } else {
            ((MainActivity) getActivity()).setMoPhoneVisible(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
