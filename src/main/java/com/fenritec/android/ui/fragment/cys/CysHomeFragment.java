/*
 * Builds the home screen: a banner that cycles through five bundled images, and four entries that
 * each open CysWebActivity with a title from string resources and a fixed page address.
 * onCreateView binds the views and then fills the banner, with the fragment acting as both the
 * banner's adapter and its delegate.
 */
package com.fenritec.android.ui.fragment.cys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.cys.CysWebActivity;
import com.fenritec.android.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class CysHomeFragment extends BaseFragment
        implements BGABanner.Adapter<ImageView, Integer>,
        BGABanner.Delegate<ImageView, Integer> {

    @Bind(R.id.banner_main_default)
    BGABanner banner_main;

    /**
     * Drawable resource ids in display order. fillBannerItem() receives one of them as its model.
     */
    private List<Integer> bannerImages = new ArrayList<>();

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The order of the ids here is the display order, so position 0 shows img_zyj_1.
     */
    private void initBanner(){
        bannerImages.add(R.mipmap.img_zyj_1);
        bannerImages.add(R.mipmap.img_zyj_2);
        bannerImages.add(R.mipmap.img_zyj_3);
        bannerImages.add(R.mipmap.img_zyj_4);
        bannerImages.add(R.mipmap.img_zyj_5);
        banner_main.setDelegate(this);
        banner_main.setAdapter(this);
        banner_main.setData(bannerImages,null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_cys_home, container, false);
        ButterKnife.bind(this, rootView);

        //初始化顶部轮播图
        initBanner();

        return rootView;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
        // model is a drawable id from bannerImages, for example R.mipmap.img_zyj_3 at position 2,
        // resolved through the fragment's resources.
        itemView.setImageDrawable(getResources().getDrawable(model));
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, Integer model, int position) {

    }

    @OnClick(R.id.linear_home_yygz)
    public void onClickYygz() {
        // The title comes from a string resource and the page from a fixed address; the other
        // three entries follow the same pattern with their own pair.
        CysWebActivity.start(getContext(),getResources().getString(R.string.cys_preshow_liucheng),"http://permits.example/weixin-cys/index_appointment_rule.html");
    }

    @OnClick(R.id.linear_home_bzlc)
    public void onClickBzlc() {
        CysWebActivity.start(getContext(),getResources().getString(R.string.cys_preshow_banzheng),"http://permits.example/weixin-cys/index_permit_process.html ");
    }

    @OnClick(R.id.linear_home_hgzd)
    public void onClickHgzd() {
        CysWebActivity.start(getContext(),getResources().getString(R.string.cys_preshow_haiguang),"http://permits.example/weixin-cys/index_customs_institution.html");
    }

    @OnClick(R.id.linear_home_gazd)
    public void onClickGazd() {
        CysWebActivity.start(getContext(),getResources().getString(R.string.cys_preshow_gongan),"http://permits.example/weixin-cys/index_police_institution.html ");
    }

}
