/*
 * Hosts four welfare category pages in a view pager with a MagicIndicator tab bar above it, and
 * keeps currentPage in step with the selection through onPageSelected and selectPage. Besides
 * getCurrentPage, setPage and setAdapterListener, each public method fetches the current page's
 * fragment from the pager adapter and calls into it. The location given to setLocation is kept in
 * the static lastLocation, which the page fragments read in setPresenterListener; it is cleared
 * when this view is destroyed.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.WelfareRecordPresenter;
import com.fenritec.android.ui.adapter.WelfareListAdapter2;
import com.fenritec.android.ui.adapter.WelfareListPagerAdapter;
import com.fenritec.android.ui.component.EnableScrollViewPager;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.UIUtil;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class WelfareListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    public EnableScrollViewPager viewPager;
    private CommonNavigator navigator;
    private WelfareListPagerAdapter pagerAdapter;
    /**
     * Index of the selected page; starts at 0 and is the page every forwarding method acts on.
     */
    private int currentPage = 0;
    /**
     * Read only once, in initPager, so it reaches the pages only if set before onCreateView.
     */
    private WelfareListAdapter2.OnIntroduceClickListener adapterListener;
    /**
     * Static, so it outlives this instance and can be read by
     * WelfareListCatalogFragment.setPresenterListener. It is null until setLocation runs and again
     * after onDestroyView.
     */
    public static BDLocation lastLocation;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welfare_list, container, false);
        ButterKnife.bind(this, view);
        initPager();
        return view;
    }

    private void initPager() {
        pagerAdapter = new WelfareListPagerAdapter(this.getChildFragmentManager(), adapterListener);
        // With four pages, a limit of 3 keeps every page fragment retained once it has been
        // created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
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
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The x offset is passed in raw pixels, while the line height and radius are
                // converted from dp.
                indicator.setXOffset(40);
                indicator.setColors(Color.parseColor("#fff8bb37"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container. Clicking the inner title moves the
                // pager, which then fires onPageSelected.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#aaaaaa"));
                titleView.setSelectedColor(Color.parseColor("#ff72c188"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setPage(int page) {
        viewPager.setCurrentItem(page);
    }

    // 选择页面
    public void selectPage(int pageIndex, int targetPage, boolean isInShenzhen) {
        // A pageIndex of -1 keeps the current page. targetPage is passed on unchanged, so
        // selectPage(-1, 2, true) scrolls the current page down two rows, and 0 refreshes it and
        // jumps to the top.
        if(pageIndex != -1) {
            currentPage = pageIndex;
        }
        // Switches without animation. If the page actually changes, onPageSelected also runs
        // checkAndLoad on it.
        viewPager.setCurrentItem(currentPage, false);
        pagerAdapter.getFragment(currentPage).refreshOrScroll(targetPage, isInShenzhen);
    }

    public void setLocation(BDLocation bdLocation) {
        lastLocation = bdLocation;
        // Only the current page loads with the new location; the value is also kept for
        // setPresenterListener.
        pagerAdapter.getFragment(currentPage).loadByLocation(bdLocation);
    }


    public void setPageListener(WelfareRecordPresenter.WelfareListener pageListener) {
        pagerAdapter.getFragment(currentPage).setPresenterListener(pageListener);
    }

    public void setAdapterListener(WelfareListAdapter2.OnIntroduceClickListener l) {
        adapterListener = l;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the static field does not carry a location past this view's lifetime.
        if(lastLocation != null)
            lastLocation = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        magicIndicator.onPageScrollStateChanged(state);
    }

    /**
     * Scroll progress is forwarded so the indicator line follows the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        magicIndicator.onPageSelected(position);
        // Updated before checkAndLoad, so forwarding methods called during or after the load
        // target the new page.
        currentPage = position;
        pagerAdapter.getFragment(position).checkAndLoad();
    }

    public List<WelfareRecordVo> getRecords() {
        return pagerAdapter.getFragment(currentPage).getRecords();
    }

    /**
     * The page acts one second later, and only if its placeholder is still shown by then.
     */
    public void refreshCurrent() {
        pagerAdapter.getFragment(currentPage).loadDelayed();
    }

    public void loadCurrentWithoutLocation() {
        pagerAdapter.getFragment(currentPage).loadWithoutLocation();
    }

    public boolean hasMoreCurrent() {
        return pagerAdapter.getFragment(currentPage).hasMore();
    }
}
