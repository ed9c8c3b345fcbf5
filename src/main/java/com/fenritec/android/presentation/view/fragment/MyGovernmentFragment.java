/*
 * Shows a government-services screen: a looping banner pager with an indicator, four buttons that
 * open affairs screens, and a pull-to-refresh container whose header is built here. onCreateView
 * binds the views, creates a GovernmentPresenter with this fragment as its GovernmentView,
 * configures the refresh layout and then asks the presenter to load data. The presenter answers
 * through showPages and hideRefresh. A refresh gesture puts the header into its loading state and
 * calls refreshData, and hideRefresh ends that state. onDestroyView unbinds the views and drops
 * the adapter, so a recreated view gets a fresh pager.
 */
package com.fenritec.android.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.GovernmentPresenter;
import com.fenritec.android.presentation.view.GovernmentView;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.presentation.view.activity.GovofficeFirstLvlActivity;
import com.fenritec.android.presentation.view.activity.GovofficeThirdLvlActivity;
import com.fenritec.android.presentation.view.adapter.GovernmentTabAdapter;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.infinite.LoopPagerAdapter;
import com.fenritec.android.ui.component.infinite.PagerIndicator.IndicatorVisibility;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.OnPullRefreshListener;
import com.fenritec.android.ui.component.infinite.PagerIndicator;
import com.fenritec.android.util.AppConstants;

public class MyGovernmentFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener, GovernmentView {
    private GovernmentHostCallback callback;

    /**
     * Non-null only while the current view's pager is set up; showPages treats it as its
     * built-once flag and onDestroyView resets it.
     */
    private LoopPagerAdapter pagerAdapter;

    /**
     * Read from the arguments in onCreate; it becomes -1 when a bundle exists but lacks the key.
     */
    private int position;

    private String title;

    @Bind(R.id.vp_gov)
    InfiniteViewPager vpGov;

    @Bind(R.id.indicator_gov)
    PagerIndicator indicatorGov;

    @Bind(R.id.tv_jdcx)
    Button tvJdcx;

    @Bind(R.id.tv_bmbs)
    Button tvBmbs;

    @Bind(R.id.tv_qybs)
    Button tvQybs;

    @Bind(R.id.tv_grbs)
    Button tvGrbs;

    @Bind(R.id.tv_zwjg)
    Button tvZwjg;

    @Bind(R.id.swp_gov)
    SuperSwipeRefreshLayout swpGov;
    /**
     * These header parts are found in createHeaderView rather than bound by ButterKnife, so unbind
     * does not clear them.
     */
    ProgressBar refreshProgress;
    TextView refreshText;
    ImageView refreshArrow;


    GovernmentPresenter presenter;

    /**
     * @param position 当前fragment位置
     * @param title    标题名称
     */
    public static MyGovernmentFragment newInstance(int position, String title) {
        // The values travel in the arguments bundle, which the system keeps when it recreates the
        // fragment; onCreate reads them back under the same keys.
        MyGovernmentFragment fragment = new MyGovernmentFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, because it takes its context from swpGov. The header starts
     * idle: pull prompt text, down arrow visible, spinner hidden. onPullEnable and onRefresh then
     * move it between states.
     */
    private View createHeaderView() {
        View header = LayoutInflater.from(swpGov.getContext()).inflate(R.layout.layout_refreshhead, null);
        refreshProgress = (ProgressBar) header.findViewById(R.id.pb_view);
        refreshText =(TextView) header.findViewById(R.id.text_view);
        refreshText.setText(getString(R.string.pull_to_refresh));
        refreshArrow = (ImageView) header.findViewById(R.id.image_view);
        refreshArrow.setVisibility(View.VISIBLE);
        refreshArrow.setImageResource(R.drawable.down_arrow);
        refreshProgress.setVisibility(View.GONE);
        return header;
    }

    @Override
    public void showPages(SparseIntArray pages) {
        // The adapter is built only on the first call for each view. Later calls, even with different
        // pages, are ignored, so the indicator and the page listener are attached exactly once per view.
        if (pagerAdapter == null) {
            pagerAdapter = new LoopPagerAdapter(new GovernmentTabAdapter(getContext(), pages));
            vpGov.setAdapter(pagerAdapter);
            indicatorGov.setIndicatorVisibility(IndicatorVisibility.Visible);
            indicatorGov.setViewPager(vpGov);
            indicatorGov.refreshIndicators();
            vpGov.addOnPageChangeListener(this);
        }
    }

    @Override
    public void hideRefresh() {
        // Stops the layout's refreshing state and hides the header spinner; the arrow stays hidden
        // until the next pull calls onPullEnable and shows it again.
        swpGov.setRefreshing(false);
        refreshProgress.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_jdcx)
    void click_tv_jdcx(View v) {
        // Unlike the other three buttons, this one opens the third-level screen directly, passing
        // the progress-query string.
        startActivity(GovofficeThirdLvlActivity.createIntent(getContext(), "", getContext().getString(R.string.progress_query)));
    }

    @OnClick(R.id.tv_bmbs)
    void click_tv_bmbs(View v) {
        // The three affairs buttons share one first-level screen and differ only in the
        // AppConstants category they pass.
        startActivity(GovofficeFirstLvlActivity.createIntent(getContext(), AppConstants.DEPARTMENT_AFFAIRS));
    }

    @OnClick(R.id.tv_qybs)
    void click_tv_qybs(View v) {
        startActivity(GovofficeFirstLvlActivity.createIntent(getContext(), AppConstants.ENTERPRISE_AFFAIRS));
    }

    @OnClick(R.id.tv_grbs)
    void click_tv_grbs(View v) {
        startActivity(GovofficeFirstLvlActivity.createIntent(getContext(), AppConstants.PERSONAL_AFFAIRS));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional: a context that doesn't implement GovernmentHostCallback leaves
        // callback null.
        if (context instanceof GovernmentHostCallback) {
            callback = (GovernmentHostCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, position keeps its default of 0 and title stays null.
        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_government, container, false);
        // Binding must come first, because every step below uses the bound swpGov and vpGov.
        ButterKnife.bind(this, view);
        presenter = new GovernmentPresenter(this);
        // The same presenter is also handed to the base class through its basePresenter field.
        basePresenter = presenter;

        swpGov.setHeaderView(createHeaderView());
        swpGov.setTargetScrollWithLayout(true);
        swpGov.setSlideCrashView(vpGov);
        swpGov.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The header switches to its loading state before the presenter is asked for data;
                // hideRefresh later turns the spinner off again.
                refreshText.setText(getString(R.string.refreshing));
                refreshArrow.setVisibility(View.GONE);
                refreshProgress.setVisibility(View.VISIBLE);
                presenter.refreshData();
            }

            @Override
            public void onPullProgress(int fraction) {

            }

            @Override
            public void onPullEnable(boolean canRefresh) {
                refreshText.setText(canRefresh ? getString(R.string.release_to_refresh) : getString(R.string.pull_to_refresh));
                refreshArrow.setVisibility(View.VISIBLE);
                // The arrow is turned 180 degrees when releasing would refresh and set back to 0
                // otherwise, matching the release or pull text set above.
                refreshArrow.setRotation(canRefresh ? 180:0);
            }
        });
        // Loading is requested only after the views are bound and the refresh listener is
        // attached, so presenter callbacks find them ready.
        presenter.loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Without this reset, showPages on a recreated view would skip its setup and leave the new
        // vpGov without an adapter.
        pagerAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host reference taken in onAttach.
        callback = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
