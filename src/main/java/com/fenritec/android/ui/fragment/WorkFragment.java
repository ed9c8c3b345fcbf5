/*
 * Shows a list of app groups under a banner carousel header. onCreateView binds the list, then
 * initViews calls loadData to read banners and grouped app entries from their shared caches.
 * initViews then builds the header with the pager and indicator and gives the groups and their
 * names to the list adapter.
 */
package com.fenritec.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ScreenUtil;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.account.InformationProvider;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.ui.adapter.AppFunctionSimpleAdapter;
import com.fenritec.android.ui.component.infinite.InfiniteBannerAdapter;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.PagerIndicator;
import com.fenritec.android.ui.component.infinite.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment {

    @Bind(R.id.list_view_work)
    public ListView listViewWork;

    private View headerView;
    private InfiniteViewPager bannerPager;
    private PagerIndicator bannerIndicator;
    private LoopPagerAdapter bannerAdapter;
    private List<TB_Information_Banner> banners;
    private AppFunctionSimpleAdapter workAdapter;
    /**
     * Runs parallel to appGroups: entry i is the name of group i, and both lists go to the adapter
     * together.
     */
    private List<String> groupNames;
    private List<List<TB_ApplicationMeta>> appGroups;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Every group must hold at least one entry, because its name is read from element 0; an empty
     * group list gives an empty name list.
     */
    private void loadData() {
        banners = InformationProvider.getInstance().getBanners();
        groupNames = new ArrayList<>();
        appGroups = new ArrayList<>();
        appGroups = AppMetaCache.getInstance().getGovGroups();
        for (int i = 0; i < appGroups.size(); i++) {
            groupNames.add(appGroups.get(i).get(0).getGroupName());
        }
    }

    private void initViews(LayoutInflater inflater) {
        loadData();
        // The header is inflated with no parent, so its root layout params are lost; they are set
        // explicitly below.
        headerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.work_view_header, null);
        // Added before setAdapter, as older ListView versions require; false makes the header
        // non-selectable, so taps on it are not list item clicks.
        listViewWork.addHeaderView(headerView, null, false);

        bannerPager = (InfiniteViewPager) headerView.findViewById(R.id.view_page_carousel);
        bannerIndicator = (PagerIndicator) headerView.findViewById(R.id.indicator_carousel);
        //设置banner
        bannerAdapter = new LoopPagerAdapter(new InfiniteBannerAdapter(getContext(), banners));
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
        // The indicator is attached only after the pager has its adapter, then refreshed.
        bannerIndicator.setViewPager(bannerPager);
        bannerIndicator.refreshIndicators();

        // The header is full screen width and 220 dp high; rows in a ListView need
        // AbsListView.LayoutParams.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.dpToPx(220));
        headerView.setLayoutParams(params);

        workAdapter = new AppFunctionSimpleAdapter(getContext(), appGroups, groupNames);
        listViewWork.setAdapter(workAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_work2, container, false);
        ButterKnife.bind(this, view);

        initViews(inflater);
        return view;
    }

}
