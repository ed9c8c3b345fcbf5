/*
 * Shows a looping banner pager with an indicator above a row of service buttons, inside a
 * pull-to-refresh layout, and implements PayView's setData and stopRefresh for a PayPresenter.
 * onCreateView binds the views, creates the presenter, builds a custom refresh header and calls
 * presenter.load. A pull calls presenter.refresh. The header widgets are shared between the pull
 * listener and stopRefresh. onDestroyView drops the binding and the adapter, so the next view is
 * built from scratch. Each service button opens ServiceActivity on a fixed page with a title.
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
import com.fenritec.android.presentation.presenter.PayPresenter;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.presentation.view.activity.ServiceActivity;
import com.fenritec.android.presentation.view.adapter.GovernmentTabAdapter;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.infinite.LoopPagerAdapter;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.PagerIndicator.IndicatorVisibility;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.OnPullRefreshListener;
import com.fenritec.android.ui.component.infinite.PagerIndicator;
import com.fenritec.android.presentation.view.PayView;

public class MyPayFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener, PayView {
	@Bind(R.id.vp_pay)
	InfiniteViewPager vpPay;
	@Bind(R.id.indicator_pay)
	PagerIndicator indicatorPay;
	@Bind(R.id.tv_sbcx)
	Button tvSbcx;
	@Bind(R.id.tv_gjjcx)
	Button tvGjjcx;
	@Bind(R.id.tv_fdjs)
	Button tvFdjs;
	@Bind(R.id.tv_gcjs)
	Button tvGcjs;
	@Bind(R.id.swp_pay)
	SuperSwipeRefreshLayout swpPay;
	/**
	 * These header widgets are created in createHeaderView, not by binding, so unbind does not
	 * clear them. They are reassigned each time onCreateView builds a new header.
	 */
	ProgressBar refreshBar;
	TextView refreshText;
	ImageView refreshArrow;

	/**
	 * A new presenter is made in each onCreateView, and the same instance is also stored in
	 * basePresenter for BaseFragment2.
	 */
	PayPresenter presenter;
	//参数
	private int position;
	private String title;
	//数据回传
	private PayHost host;
	//Member Field
	private LoopPagerAdapter pagerAdapter;

	/**
	 * The arguments go in a Bundle so the framework can restore them when it recreates the
	 * fragment; onCreate reads them back.
	 */
	public static MyPayFragment newInstance(int position, String title) {
		MyPayFragment fragment = new MyPayFragment();

		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("title", title);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Must run after binding, because it takes its context from swpPay. The header starts in its
	 * idle state: prompt text shown, arrow pointing down and spinner hidden.
	 */
	private View createHeaderView() {
		View headerView = LayoutInflater.from(swpPay.getContext()).inflate(R.layout.layout_refreshhead, null);
		refreshBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
		refreshText = (TextView) headerView.findViewById(R.id.text_view);
		refreshText.setText("下拉刷新");
		refreshArrow = (ImageView) headerView.findViewById(R.id.image_view);
		refreshArrow.setVisibility(View.VISIBLE);
		refreshArrow.setImageResource(R.drawable.down_arrow);
		refreshBar.setVisibility(View.GONE);
		return headerView;
	}

	/**
	 * Only the spinner is hidden here. The arrow stays hidden after a refresh until
	 * onPullEnable shows it again on the next pull.
	 */
	@Override
	public void stopRefresh() {
		swpPay.setRefreshing(false);
		// The prompt text is left at the refreshing message; onPullEnable replaces it on the next
		// pull.
		refreshBar.setVisibility(View.GONE);
	}

	/**
	 * Setup runs only on the first call for each view. Later calls, such as after a refresh, leave the existing
	 * pager and its data as they are, and the page listener is never added twice.
	 */
	@Override
	public void setData(SparseIntArray data) {
		if (pagerAdapter == null) {
			// The tab adapter is wrapped in a LoopPagerAdapter, and the data is read only on this
			// first call.
			pagerAdapter = new LoopPagerAdapter(new GovernmentTabAdapter(getContext(),data));
			vpPay.setAdapter(pagerAdapter);
			indicatorPay.setIndicatorVisibility(IndicatorVisibility.Visible);
			indicatorPay.setViewPager(vpPay);
			indicatorPay.refreshIndicators();
			vpPay.addOnPageChangeListener(this);
		}
	}

	@OnClick(R.id.tv_sbcx)
	void click_tv_sbcx(View view) {
		// Each service handler passes a page address, the fragment's context and a page title to
		// ServiceActivity.createIntent, then starts the returned intent.
		startActivity(ServiceActivity.createIntent("http://app.sz12333.gov.cn/weixin/goSecuritySearch.do?method=goInsurance", getContext(), "社保查询"));
	}

	@OnClick(R.id.tv_gjjcx)
	void click_tv_gjjcx(View view) {
		startActivity(ServiceActivity.createIntent("http://203.0.113.10/szjs/view/gjj_search.html?v=7", getContext(), "公积金查询"));
	}

	@OnClick(R.id.tv_fdjs)
	void click_tv_fdjs(View view) {
		startActivity(ServiceActivity.createIntent("http://m.db.house.qq.com/index.php?mod=calculator&type=sd&rf=", getContext(), "房贷计算器"));
	}

	@OnClick(R.id.tv_gcjs)
	void click_tv_gcjs(View view) {
	}

	@OnClick(R.id.tv_dfcx)
	void click_tv_dfcx(View view) {
		startActivity(ServiceActivity.createIntent("https://szgdwx.sz.csg.cn/PublicServer/powerrate/powerrate!inputQueryKnot.action?openId=YOUR_OPEN_ID", getContext(), "电费查询"));
	}

	//ViewPager 滑动事件
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A context that does not implement PayHost leaves host null.
		if (context instanceof PayHost) {
			host = (PayHost) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// -1 is the fallback when no position was stored. With null arguments, both fields
			// keep their defaults, 0 and null.
			position = getArguments().getInt("position", -1);
			title = getArguments().getString("title");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_pay, container, false);
		ButterKnife.bind(this, view);
		// The presenter is made after binding and holds this fragment as its view.
		presenter = new PayPresenter(this);
		basePresenter = presenter;

		// The header widgets are assigned here, before the listener below that changes them.
		swpPay.setHeaderView(createHeaderView());
		swpPay.setTargetScrollWithLayout(true);
		swpPay.setSlideCrashView(vpPay);
		swpPay.setOnPullRefreshListener(new OnPullRefreshListener() {
			@Override
			public void onRefresh() {
				// Puts the header into its loading state before asking the presenter to refresh.
				// stopRefresh later clears the refreshing flag and the spinner.
				refreshText.setText("正在刷新");
				refreshArrow.setVisibility(View.GONE);
				refreshBar.setVisibility(View.VISIBLE);
				presenter.refresh();
			}

			@Override
			public void onPullEnable(boolean release) {
				// release tells whether the pull has gone far enough to refresh when let go. In
				// that case the arrow is turned 180 degrees to point up; otherwise it goes back to
				// 0.
				refreshText.setText(release ? "松开刷新" : "下拉刷新");
				refreshArrow.setVisibility(View.VISIBLE);
				refreshArrow.setRotation(release ? 180 : 0);
			}

			@Override
			public void onPullDistance(int headerHeight) {

			}
		});

		// The first load starts only once the views and the pull listener are in place.
		presenter.load();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Cleared so that setData builds a new adapter for the next view, instead of skipping
		// setup because of the old adapter.
		pagerAdapter = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped so the fragment keeps no reference to the activity it has left.
		host = null;
	}
}
