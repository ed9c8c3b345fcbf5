/*
 * Builds the home screen, which is a pull-to-zoom list with a header and a list of headlines
 * below. The header holds a looping banner carousel and five shortcut entries. onCreateView binds
 * the annotated fields and then calls initView. initView sets up the list and header, then creates
 * a UserInfoPresenter and passes it this fragment as its view. The presenter's callbacks
 * (showBanners, showHeadLines and onRefreshComplete) fill the banners and headlines and end the
 * refresh. A shortcut tap sends the matching cached application meta to FeatureRouter, and hiding
 * or showing the fragment changes the weather display on the host MainActivity.
 */
package com.fenritec.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_HeadLine;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.UserInfoPresenter;
import com.fenritec.android.ui.activity.MainActivity;
import com.fenritec.android.ui.adapter.HeadLineAdapter;
import com.fenritec.android.ui.component.MainPullToZoomListView.ParallaxListViewEx;
import com.fenritec.android.ui.component.infinite.InfiniteBannerAdapter;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.LoopPagerAdapter;
import com.fenritec.android.ui.component.infinite.PagerIndicator;
import com.fenritec.android.view.InformationBannerView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements View.OnClickListener, InformationBannerView, ParallaxListViewEx.Listener {

    /**
     * Starts hidden and is handed to the list through setTopTitleView. The generated binder fills
     * it before initView runs.
     */
    @Bind(R.id.linear_top_title)
    public LinearLayout linearTopTitle;

    @Bind(R.id.listView_main)
    public ParallaxListViewEx parallaxListViewEx;

    private InfiniteViewPager bannerViewPager;

    private PagerIndicator bannerIndicator;

    private LinearLayout menuLayout1;

    private LinearLayout menuLayout2;

    private LinearLayout menuLayout3;

    private LinearLayout menuLayout4;

    private LinearLayout menuLayout5;

    private LinearLayout moreLayout;

    private ImageView menuIcon1;

    private ImageView menuIcon2;

    private ImageView menuIcon3;

    private ImageView menuIcon4;

    private ImageView menuIcon5;

    private TextView menuText1;

    private TextView menuText2;

    private TextView menuText3;

    private TextView menuText4;

    private TextView menuText5;

    private LoopPagerAdapter bannerAdapter;

    private HeadLineAdapter headLineAdapter;

    private UserInfoPresenter homePresenter;

    /**
     * Hot metas read once in bindHeader. Indexes 0 to 4 back the five shortcuts. onClick reads the
     * same list, but the shortcut listeners are only set when it holds at least five entries.
     */
    private List<TB_ApplicationMeta> appMetas;

    /**
     * Must run after ButterKnife.bind, because it uses the bound fields. The headline adapter
     * starts with an empty list that showHeadLines later fills. bindHeader runs before the
     * presenter is created, so the banner pager field is set before any presenter callback can
     * reach showBanners.
     */
    private void initView() {

        linearTopTitle.setVisibility(View.GONE);

        parallaxListViewEx.setTopTitleView(linearTopTitle);

        ArrayList<TB_Information_HeadLine> lists = new ArrayList<>();

        headLineAdapter = new HeadLineAdapter(getContext(), lists);

        parallaxListViewEx.setAdapter(headLineAdapter);

        parallaxListViewEx.setParallaxListViewExListener(this);

        bindHeader();

        homePresenter = new UserInfoPresenter(getContext(), this);

        homePresenter.loadUserInfo();

        homePresenter.loadUserSettings();
    }

    private void bindHeader() {

        // The header belongs to the list component, so its children are found through
        // getHeaderView rather than through the fragment's root view.
        View header = parallaxListViewEx.getHeaderView();

        bannerViewPager = (InfiniteViewPager) header.findViewById(R.id.view_page_carousel);

        bannerIndicator = (PagerIndicator) header.findViewById(R.id.indicator_carousel);

        menuLayout1 = (LinearLayout) header.findViewById(R.id.linear_main_1);

        menuLayout2 = (LinearLayout) header.findViewById(R.id.linear_main_2);

        menuLayout3 = (LinearLayout) header.findViewById(R.id.linear_main_3);

        menuLayout4 = (LinearLayout) header.findViewById(R.id.linear_main_4);

        menuLayout5 = (LinearLayout) header.findViewById(R.id.linear_main_5);

        moreLayout = (LinearLayout) header.findViewById(R.id.linear_main_more);

        menuIcon1 = (ImageView) header.findViewById(R.id.img_main_1);

        menuIcon2 = (ImageView) header.findViewById(R.id.img_main_2);

        menuIcon3 = (ImageView) header.findViewById(R.id.img_main_3);

        menuIcon4 = (ImageView) header.findViewById(R.id.img_main_4);

        menuIcon5 = (ImageView) header.findViewById(R.id.img_main_5);

        menuText1 = (TextView) header.findViewById(R.id.text_main_1);

        menuText2 = (TextView) header.findViewById(R.id.text_main_2);

        menuText3 = (TextView) header.findViewById(R.id.text_main_3);

        menuText4 = (TextView) header.findViewById(R.id.text_main_4);

        menuText5 = (TextView) header.findViewById(R.id.text_main_5);

        appMetas = AppMetaCache.getInstance().getHotMetas();

        // the five shortcut entries are only filled and clickable when enough metas are present
        if (appMetas != null && appMetas.size() >= 5) {

            menuIcon1.setImageDrawable(getResources().getDrawable(appMetas.get(0).getIconID()));
            menuIcon2.setImageDrawable(getResources().getDrawable(appMetas.get(1).getIconID()));
            menuIcon3.setImageDrawable(getResources().getDrawable(appMetas.get(2).getIconID()));
            menuIcon4.setImageDrawable(getResources().getDrawable(appMetas.get(3).getIconID()));
            menuIcon5.setImageDrawable(getResources().getDrawable(appMetas.get(4).getIconID()));
            menuText1.setText(appMetas.get(0).getName());
            menuText2.setText(appMetas.get(1).getName());
            menuText3.setText(appMetas.get(2).getName());
            menuText4.setText(appMetas.get(3).getName());
            menuText5.setText(appMetas.get(4).getName());
            menuLayout1.setOnClickListener(this);
            menuLayout2.setOnClickListener(this);
            menuLayout3.setOnClickListener(this);
            menuLayout4.setOnClickListener(this);
            menuLayout5.setOnClickListener(this);
            // The more entry is wired only inside this check as well. With fewer than five metas,
            // for example three, neither the five shortcuts nor the more entry respond to taps.
            moreLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showBanners(List<TB_Information_Banner> banners) {

        // Only the first banner list is used. Later calls find an adapter already set and change
        // nothing, so the carousel keeps its first banners.
        if (bannerAdapter == null) {

            bannerAdapter = new LoopPagerAdapter(new InfiniteBannerAdapter(getContext(), banners));

            bannerViewPager.setAdapter(bannerAdapter);

            bannerIndicator.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);

            // The indicator is attached only after the pager has its adapter, and is then
            // refreshed to match it.
            bannerIndicator.setViewPager(bannerViewPager);

            bannerIndicator.refreshIndicators();
        }
    }

    @Override
    public void onRefreshComplete() {

        parallaxListViewEx.finishRefresh();
    }

    @Override
    public void showHeadLines(List<TB_Information_HeadLine> headLines) {

        // refreshData hands the new headlines to the adapter. notifyDataSetChanged is then needed
        // before the list redraws its rows.
        headLineAdapter.refreshData(headLines);

        headLineAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns null if called before initView has created the presenter.
        return homePresenter;
    }

    @Override
    public void onClick(View v) {

        // Shortcut IDs 1 to 5 map to metas 0 to 4, the same order bindHeader used for icons and
        // names, so a tap opens the entry the user saw.
        switch (v.getId()) {

            case R.id.linear_main_1:
                FeatureRouter.getInstance().routeMeta(getContext(), appMetas.get(0));
                break;
            case R.id.linear_main_2:
                FeatureRouter.getInstance().routeMeta(getContext(), appMetas.get(1));
                break;
            case R.id.linear_main_3:
                FeatureRouter.getInstance().routeMeta(getContext(), appMetas.get(2));
                break;
            case R.id.linear_main_4:
                FeatureRouter.getInstance().routeMeta(getContext(), appMetas.get(3));
                break;
            case R.id.linear_main_5:
                FeatureRouter.getInstance().routeMeta(getContext(), appMetas.get(4));
                break;

            // The host must be a MainActivity, otherwise this cast throws ClassCastException. The
            // same holds in onHiddenChanged.
            case R.id.linear_main_more:
                ((MainActivity) getActivity()).showPeople();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the view itself. Binding
        // must come before initView.
        View root = inflater.inflate(R.layout.fragment_main_home_page, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the weather display comes back and location lookup
        // restarts. When it is hidden, only the weather is hidden.
        if (hidden) {
            ((MainActivity)getActivity()).setWeatherVisible(false);
        } else {
            ((MainActivity)getActivity()).setWeatherVisible(true);
            ((MainActivity)getActivity()).startLocation();
        }
    }

}
