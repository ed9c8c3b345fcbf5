/*
 * Help screen that pages through WifiHelpPagerAdapter's fragments in a ViewPager and marks the
 * current page with three dots. initView, run after super.onCreate, sets up the toolbar, attaches
 * the adapter and listens for page selection. Each selected position is passed to
 * updateGuidePoints, which paints the matching dot deep and the other two light.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.adapter.WifiHelpPagerAdapter;

public class WifiHelpActivity extends BaseActivity2 {


    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.viewPage_help)
    public ViewPager viewPager;

    @Bind(R.id.imgv_guide_point_1)
    public ImageView imgvGuildPoint1;

    @Bind(R.id.imgv_guide_point_2)
    public ImageView imgvGuildPoint2;

    @Bind(R.id.imgv_guide_point_3)
    public ImageView imgvGuildPoint3;

    /**
     * Created in initView with the support fragment manager, which it uses for the page fragments.
     */
    private WifiHelpPagerAdapter adapter;

    private void initView() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter = new WifiHelpPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateGuidePoints(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the dot for the position the deep background and the others the light one. initView
     * never calls this, so the dots shown before the first page change come from the layout.
     */
    private void updateGuidePoints(int position) {
        if (position == 0) {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));

        } else if (1 == position) {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
        } else {
            imgvGuildPoint1.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint2.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_light));
            imgvGuildPoint3.setBackground(getResources().getDrawable(R.drawable.shape_guide_point_circle_deep));
        }
    }

    /**
     * Opened from WifiActivity's help ripple; the intent carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiHelpActivity.class));
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_help;
    }

    /**
     * Back pops the fragment back stack if it has an entry, and only otherwise falls through to
     * the default handling.
     */
    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen and returns to whatever started it; super still
        // receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
