/*
 * Hosts a pull-to-refresh screen with a banner pager, a page indicator and a set of buttons. Each
 * button opens a titled web page through ServiceActivity.createIntent or starts another activity.
 * onCreateView inflates the layout, binds the views through ButterKnife, builds a fresh
 * LifeListPresenter with this fragment as its LifeListView, installs a custom refresh header and
 * asks the presenter to load data. The LifeListView methods setBannerData and onRefreshComplete
 * update the bound views. onDestroyView unbinds the views and drops the adapter, so the next view
 * builds its banner again.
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
import com.fenritec.android.presentation.presenter.LifeListPresenter;
import com.fenritec.android.presentation.view.LifeListView;
import com.fenritec.android.presentation.view.activity.ServiceActivity;
import com.fenritec.android.presentation.view.adapter.GovernmentTabAdapter;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.ui.activity.UsualPhoneActivity;
import com.fenritec.android.ui.activity.WifiActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.infinite.PagerIndicator.IndicatorVisibility;
import com.fenritec.android.ui.component.infinite.LoopPagerAdapter;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.PagerIndicator;

/**
 * Listener and argument fields last for the fragment's attachment. The bound widgets, header
 * widgets and pagerAdapter belong to one created view.
 */
public class LifeListFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener, LifeListView {

    //此变量代表本界面的位置
    private int position;
    /**
     * Read from the arguments in onCreate together with position. Stays null when there are no
     * arguments or no title entry.
     */
    private String title;

    @Bind(R.id.indicator_life)
    PagerIndicator indicatorLife;
    @Bind(R.id.swp_life)
    SuperSwipeRefreshLayout swpLife;
    @Bind(R.id.vp_life)
    InfiniteViewPager vpLife;
    // 图像适配器
    private LoopPagerAdapter pagerAdapter;
    //下拉刷新箭头
    ImageView imageView;
    //下拉刷新progressbar
    ProgressBar progressBar;
    //下拉刷新文字
    TextView textView;
    @Bind(R.id.tv_zbyy)
    Button tvZbyy;
    @Bind(R.id.tv_zbyd)
    Button tvZbyd;
    @Bind(R.id.tv_zbwifi)
    Button tvZbwifi;
    @Bind(R.id.tv_zbzxcd)
    Button tvZbzxcd;
    @Bind(R.id.tv_zbqx)
    Button tvZbqx;

    @Bind(R.id.tv_sztyw)
    Button tvSztyw;

    @Bind(R.id.tv_jsrwfcx)
    Button tvJsrwfcx;

    @Bind(R.id.tv_cljtwfcx)
    Button tvCljtwfcx;
    @Bind(R.id.tv_jpcx)
    Button tvJpcx;

    @Bind(R.id.tv_gjcx)
    Button tvGjcx;

    @Bind(R.id.tv_hcpcx)
    Button tvHcpcx;
    @Bind(R.id.tv_zyjyybz)
    Button tvZyjyybz;
    @Bind(R.id.tv_dmshbgyjj)
    Button tvDmshbgyjj;
    @Bind(R.id.tv_dbhqczx)
    Button tvDbhqczx;
    @Bind(R.id.tv_qhcx)
    Button tvQhcx;
    @Bind(R.id.tv_fpcx)
    Button tvFpcx;
    @Bind(R.id.tv_yygh)
    Button tvYygh;
    @Bind(R.id.tv_cydh)
    Button tvCydh;

    // 宿主 Activity 实现该接口时保存在此
    private LifeFragmentFunction listener;

    /**
     * Package-visible because the pull listener in LifePullRefreshListener calls refreshData on it. A
     * new one is created on every onCreateView.
     */
    LifeListPresenter presenter;


    /**
     * index and text go into the arguments Bundle, which the platform keeps when it re-creates the
     * fragment. onCreate reads them back under the same keys, so newInstance(2, t) yields position
     * 2 and title t.
     */
    public static LifeListFragment newInstance(int index, String text) {
        LifeListFragment fragment = new LifeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putString("title", text);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Must run after binding, since it takes its context from swpLife. Inflating with a null
     * parent ignores the XML root's layout params. The header starts idle, with the arrow shown
     * and the progress bar gone. Its three widgets are kept in fields so that later refresh states
     * can change them.
     */
    private View createRefreshHeader() {
        View view = LayoutInflater.from(swpLife.getContext()).inflate(R.layout.layout_refreshhead, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Ends the refreshing state and hides the progress bar. The arrow and text are left as they
     * are.
     */
    @Override
    public void onRefreshComplete() {
        swpLife.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Only the first call for each view installs the banner. While pagerAdapter is non-null, later data is
     * ignored, so the page listener is also never added twice.
     */
    @Override
    public void setBannerData(SparseIntArray data) {
        if (pagerAdapter == null) {
            // 没有设置过数据
            pagerAdapter = new LoopPagerAdapter(new GovernmentTabAdapter(getContext(), data));
            vpLife.setAdapter(pagerAdapter);
            // The indicator is made visible, bound to vpLife and then refreshed, in that order,
            // before the fragment adds itself as a page listener.
            indicatorLife.setIndicatorVisibility(IndicatorVisibility.Visible);
            indicatorLife.setViewPager(vpLife);
            indicatorLife.refreshIndicators();
            vpLife.addOnPageChangeListener(this);
        }
    }

    /**
     * Each click method is called by its exact name from a numbered listener in
     * LifeListFragment$$ViewBinder. None may become private, and renaming one means editing that
     * listener too.
     */
    @OnClick(R.id.tv_zbwifi)
    void click_tv_zbwifi(View view) {
        // WifiActivity, BicycleActivity and UsualPhoneActivity are started through their own
        // static start methods with the fragment's context, not through an intent built here.
        WifiActivity.start(getContext());
    }

    @OnClick(R.id.tv_zbzxcd)
    void click_tv_zbzxcd(View view) {
        BicycleActivity.start(getContext());
    }

    /**
     * Each web handler passes a URL, the context and a page title to ServiceActivity.createIntent,
     * then starts the returned intent from this fragment.
     */
    @OnClick(R.id.tv_jsrwfcx)
    void click_tv_jsrwfcx(View view) {
        startActivity(ServiceActivity.createIntent("http://szjj.u-road.com/szjj/infoquery/illegalquery/driverIllgalQuery/OPENID_PLACEHOLDER",getContext(),"驾驶人违法信息"));
    }

    @OnClick(R.id.tv_cljtwfcx)
    void click_tv_cljtwfcx(View view) {
        startActivity(ServiceActivity.createIntent("http://szjj.u-road.com/szjj/infoquery/illegalquery/vehicleIllgalQuery/OPENID_PLACEHOLDER",getContext(),"车辆交通违法"));
    }

    @OnClick(R.id.tv_jpcx)
    void click_tv_jpcx(View view) {
        startActivity(ServiceActivity.createIntent("http://m.ctrip.com/html5/flight/?sepopup=12&sourceid=3517&allianceid=4897&sid=182004&utm_source=baidu&utm_medium=cpc&utm_campaign=baidu3517",getContext(),"机票查询"));
    }

    @OnClick(R.id.tv_gjcx)
    void click_tv_gjcx(View view) {
        startActivity(ServiceActivity.createIntent("http://m.amap.com/navigation/index/src=alipay&set_adcode=440300&saddr=114.236875,22.556499",getContext(),"公交查询"));
    }

    @OnClick(R.id.tv_hcpcx)
    void click_tv_hcpcx(View view) {
        startActivity(ServiceActivity.createIntent("http://m.tieyou.com/jy/index.php?param=default/home.html&opt=cj&utm_source=weixin",getContext(),"火车票查询"));
    }

    @OnClick(R.id.tv_dmshbgyjj)
    void click_tv_dmshbgyjj(View view) {
        startActivity(ServiceActivity.createIntent("http://mp.weixin.qq.com/s?__biz=MjM5Nzg0MTkyNw==&mid=202701963&idx=1&sn=b74fb07ca6d5ec2787406801e61c71aa&scene=20#wechat_redirect",getContext(),"大梅沙海冰公园"));
    }

    @OnClick(R.id.tv_dbhqczx)
    void tv_dbhqczx(View view) {
        startActivity(ServiceActivity.createIntent("http://wx.smartoct.com/dongbu/Html/eat.shtml",getContext(),"东部华侨城"));
    }

    @OnClick(R.id.tv_qhcx)
    void click_tv_qhcx(View view) {
        startActivity(ServiceActivity.createIntent("http://m.ip138.com/youbian",getContext(),"区号查询"));
    }

    @OnClick(R.id.tv_fpcx)
    void click_tv_fpcx(View view) {
        startActivity(ServiceActivity.createIntent("http://fapiao.youshang.com/app/mobile.html",getContext(),"发票查询"));
    }

    @OnClick(R.id.tv_yygh)
    void click_yygh(View view) {
        startActivity(ServiceActivity.createIntent("http://weixin.91160.com/index.php?response_type=code&code=AUTH_CODE_PLACEHOLDER&state=91160",getContext(),"医院挂号"));
    }

    @OnClick(R.id.tv_cydh)
    void tv_cydh(View view) {
        UsualPhoneActivity.start(getContext());
    }

    /**
     * These last three handlers belong to views that have no fields. Only the binder's listeners
     * reach them.
     */
    @OnClick(R.id.tv_dzjcfbcx)
    void click_tv_dzjcfbcx(View view) {
        startActivity(ServiceActivity.createIntent("http://szjj.u-road.com/szjj/index.php/infoquery/robotpolicequery/chooseArea",getContext(),"电子警察分布"));
    }

    @OnClick(R.id.tv_qxjc)
    void click_tv_qxjc(View view) {
        startActivity(ServiceActivity.createIntent("http://wx.szmb.gov.cn/MobileWeather/districtWeather.html",getContext(),"气象监测"));
    }

    @OnClick(R.id.tv_dtyxtq)
    void click_tv_dtyxtq(View view) {
        startActivity(ServiceActivity.createIntent("http://www.szmb.gov.cn/article/TianQiYuBao/DiTie/weixinindex.html",getContext(),"地铁沿线天气"));
    }



    /**
     * listener stays null when the host does not implement LifeFragmentFunction, so any use of it
     * must check for null. onDetach clears it again.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof LifeFragmentFunction) {
            this.listener = (LifeFragmentFunction) activity;
        }
    }

    /**
     * position falls back to -1 when the arguments lack the key. With no arguments at all it keeps
     * the field default of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);
            title = getArguments().getString("title");
        }

    }

    /**
     * Order matters here. bind must come before the header and pager setup, which read bound
     * fields, and loadData comes last so anything it triggers sees the configured views.
     * attachToRoot is false because the fragment manager attaches the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_life_list, container, false);
        ButterKnife.bind(this, rootView);

        // The same presenter is also stored in the inherited basePresenter field.
        presenter = new LifeListPresenter(this);
        basePresenter = presenter;

        swpLife.setHeaderView(createRefreshHeader());
        swpLife.setTargetScrollWithLayout(true);
        swpLife.setSlideCrashView(vpLife);
        swpLife.setOnPullRefreshListener(new LifePullRefreshListener(this));

        presenter.loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, so presenter callbacks that arrive later meet null views.
        // The header fields are not cleared; pagerAdapter is, so the next view gets its banner.
        ButterKnife.unbind(this);
        pagerAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Page events need no handling here. The three callbacks exist because the interface declares
     * them, and setBannerData is where the fragment registers itself.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
