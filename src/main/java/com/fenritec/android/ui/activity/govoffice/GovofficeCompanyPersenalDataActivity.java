/*
 * Shows the government-office service catalog for either individuals or companies as three
 * swipeable tabs. initViews reads the catalog type from the launch intent, picks the title and tab
 * labels to match, connects a MagicIndicator navigator to the ViewPager and asks
 * GovOfficeCatalogPresenter for data. Results come back through the GovAgenciesView callbacks: a
 * catalog set replaces DataKnifeView with a pager of three lists, and an error puts DataKnifeView
 * into error mode. Its retry repeats the same presenter call. Page events from the ViewPager are
 * passed on to the indicator so the tab highlight follows swipes.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.GotoYantianData;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.govoffice.GovOfficeCatalogPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CatalogPagerAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.magicindicator.MagicIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fenritec.android.ui.component.magicindicator.buildins.UIUtil;
import com.fenritec.android.view.GovAgenciesView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the pager to drive the indicator, receives presenter results as a GovAgenciesView and
 * handles DataKnifeView retries.
 */
public class GovofficeCompanyPersenalDataActivity extends BaseActivity2 implements
        ViewPager.OnPageChangeListener,
        GovAgenciesView,DataKnifeView.OnDataKnifeRetryListener{


    /**
     * All six bound fields are assigned by the matching ViewBinder's bind and cleared by its
     * unbind.
     */
    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.linear_data)
    public LinearLayout linearData;
    @Bind(R.id.indicator)
    public MagicIndicator indicator;
    @Bind(R.id.view_pager)
    public ViewPager viewPager;

    private GovOfficeCatalogPresenter presenter;
    private CatalogPagerAdapter pagerAdapter;
    /**
     * Read once in initViews, passed to each CatalogPagerAdapter and reused by onRetry to repeat
     * the same load.
     */
    private int catalogType;
    private CommonNavigator navigator;


    /**
     * function : start
     **/
    public static  void  start(Context context, int catalogType){
        Intent intent =new Intent(context,GovofficeCompanyPersenalDataActivity.class);
        intent.putExtra("type",catalogType);
        context.startActivity(intent);
    }

    /**
     * The agency, department-catalog and showGotoYantian callbacks do nothing here; only the
     * catalog-set callbacks and the error callback change the display.
     */
    @Override
    public void showAgencies(List<GovernmentAgenciesVo> list) {

    }

    @Override
    public void showDepartmentCatalogs(List<DepartmentCatalogVo> catalogVos) {

    }

    @Override
    public void showGotoYantian(List<GotoYantianData> list) {

    }

    /**
     * Hides DataKnifeView, shows the tab area and builds a pager from the set's case4, case5 and
     * case6 lists, in tab order.
     */
    @Override
    public void showCatalogSet(CompanyAndPersonalCatalogSet catalogSet) {
        dataKnifeView.setVisibility(View.GONE);
        linearData.setVisibility(View.VISIBLE);
        pagerAdapter = new CatalogPagerAdapter(
                getSupportFragmentManager(),
                catalogType,
                catalogSet.getCase4(),
                catalogSet.getCase5(),
                catalogSet.getCase6());
        viewPager.addOnPageChangeListener(this);
        // With three pages, keeping two pages on each side of the current one keeps every fragment
        // alive on any tab; from page 0, for example, pages 1 and 2 are both kept.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Switches the display the same way as showCatalogSet, but feeds the pager the set's case1,
     * case2 and case3 lists.
     */
    @Override
    public void updateCatalogSet(CompanyAndPersonalCatalogSet catalogSet) {
        dataKnifeView.setVisibility(View.GONE);
        linearData.setVisibility(View.VISIBLE);
        pagerAdapter = new CatalogPagerAdapter(
                getSupportFragmentManager(),
                catalogType,
                catalogSet.getCase1(),
                catalogSet.getCase2(),
                catalogSet.getCase3());
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Replaces the tab area with DataKnifeView showing the error text, which stays until onRetry.
     */
    @Override
    public void showAgenciesError(String error) {
        linearData.setVisibility(View.GONE);
        dataKnifeView.setVisibility(View.VISIBLE);
        dataKnifeView.setErrorMode(error);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_govoffice_company_persenal_data;
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment from this activity's back stack first; the activity closes only when
        // nothing was popped.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }


    }
    /**
     * Uses toolbar, textTitle, dataKnifeView and indicator directly, so they must already be
     * assigned; onCreate calls it right after super.onCreate.
     */
    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter =new GovOfficeCatalogPresenter(this,this);
        dataKnifeView.setDataKnifeViewListener(this);


        // type 2 is the personal catalog, anything else the company catalog
        catalogType =getIntent().getIntExtra("type", 2);
        // Both branches add three titles, matching the three lists that each CatalogPagerAdapter
        // receives; only the middle label differs between the personal and company catalogs.
        final List<String> titles =new ArrayList<>();
        if(2 == catalogType){
            textTitle.setText(R.string.work_business_persent);
            titles.add(getResources().getString(R.string.work_business_topic_classification));
            titles.add(getResources().getString(R.string.work_business_life_events));
            titles.add(getResources().getString(R.string.work_business_special_objects));
        }else {
            textTitle.setText(R.string.work_business_company);
            titles.add(getResources().getString(R.string.work_business_topic_classification));
            titles.add(getResources().getString(R.string.work_business_operating_activities));
            titles.add(getResources().getString(R.string.work_business_special_objects));
        }

        navigator=new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setSkimOver(true);
        indicator.setNavigator(navigator);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line's 4dp height and 2dp corner radius are converted to pixels, while the x
                // offset of 40 is passed without conversion.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setXOffset(40);
                indicator.setColors(getResources().getColor(R.color.find_indicator_yellow));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

                simplePagerTitleView.setText(titles.get(position));
                // Unselected titles are white with alpha 0x88, about half opacity, and the
                // selected title is solid white.
                simplePagerTitleView.setNormalColor(Color.parseColor("#88ffffff"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                // Tapping a title moves the pager to that tab, using the position captured when
                // getTitleView built it.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });

                // The navigator receives each title wrapped in a BadgePagerTitleView rather than
                // the bare SimplePagerTitleView.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

        });


        // Type 2 loads through loadCatalogSet and any other type through loadCatalogSetForSubmit;
        // onRetry makes the same choice again.
        if(2==catalogType) {
            presenter.loadCatalogSet();
        }else {
            presenter.loadCatalogSetForSubmit();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The home item finishes the activity and is still passed on to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the presenter created in initViews; before initViews runs, this is still null.
        return presenter;
    }

    /**
     * The three page callbacks only pass events on to the MagicIndicator, so its line and title
     * colours follow the ViewPager.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);

    }

    /**
     * Shows DataKnifeView and hides the tabs while the same load as in initViews runs again; its
     * result returns through the view callbacks above.
     */
    @Override
    public void onRetry() {
        dataKnifeView.setVisibility(View.VISIBLE);
        linearData.setVisibility(View.GONE);
        if(2==catalogType) {
            presenter.loadCatalogSet();
        }else {
            presenter.loadCatalogSetForSubmit();
        }

    }
}
