/*
 * Shows the service catalog for one type chosen by the caller as pages in a tabbed ViewPager.
 * onCreate reads the type from the intent, sets the title and asks the presenter to load the
 * catalog, and the presenter then calls back through CatalogView. Category data arrives through
 * showResultWithTitle, one titled page per call, and a later showResult with a String attaches the
 * adapter and tabs. Any other showResult payload becomes a single untabbed department list page.
 * showLoading, hideLoading and showMessage let the presenter drive the progress and message
 * dialogs.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.GovofficeFirstLvlPresenter;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presentation.view.adapter.TabPagerAdapter;
import com.fenritec.android.presentation.view.adapter.vo.DepartmentCatalogVoRecyclerAdapter;
import com.fenritec.android.presentation.view.adapter.vo.EnterpriceOrPersonalCatalogVoRecyclerAdapter;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.fragment.SampleListFragment;
import com.fenritec.android.util.AppConstants;
import com.fenritec.android.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class GovofficeFirstLvlActivity extends BaseActivity implements CatalogView {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    GovofficeFirstLvlPresenter presenter;
    ProgressDialog progressDialog;
    TabPagerAdapter pagerAdapter;

    /**
     * Intent extra key shared by createIntent and onCreate.
     */
    static String typeKey = "type";


    public static Intent createIntent(Context context, String type) {
        Intent intent = new Intent(context, GovofficeFirstLvlActivity.class);
        intent.putExtra(typeKey, type);
        return intent;
    }

    /**
     * Set from the intent in onCreate and read again by showResultWithTitle to choose the
     * adapter's category.
     */
    String type;

    /**
     * Maps the type to a fixed toolbar title; a null or unrecognized type gets the default title
     * in the last branch.
     */
    private String titleFor(String type) {
        String result;
        if (AppConstants.TYPE_PERSONAL.equals(type)) {
            result = "个人办事";
        } else if (AppConstants.TYPE_ENTERPRISE.equals(type)) {
            result = "企业办事";

        } else if (AppConstants.TYPE_DEPARTMENT.equals(type)) {
            result = "部门办事";

        } else {
            result = "智慧盐田";
        }
        return result;

    }

    @Override
    public <C> void showResult(C dataModal) {
        // A String marks that the catalog pages have already been added through showResultWithTitle. This
        // branch only attaches the adapter and tabs, so those pages show once it runs.
        if (dataModal instanceof String) {
            viewpager.setAdapter(pagerAdapter);
            tabs.setupWithViewPager(viewpager);

        } else {
            // Treats the payload as an ArrayList of department entries. The tabs are hidden
            // because this path adds a single page with an empty title.
            DepartmentCatalogVoRecyclerAdapter adapter = new DepartmentCatalogVoRecyclerAdapter();
            adapter.setData((ArrayList) dataModal);
            tabs.setVisibility(View.GONE);
            pagerAdapter.addFragment(SampleListFragment.newInstance(adapter), "");
            viewpager.setAdapter(pagerAdapter);
        }
    }


    @Override
    public <C> void showResultWithTitle(C dataModal, String category) {

        // Personal and enterprise types set the matching category on the adapter; any other type
        // leaves it unset.
        EnterpriceOrPersonalCatalogVoRecyclerAdapter adapter = new EnterpriceOrPersonalCatalogVoRecyclerAdapter();
        if (AppConstants.TYPE_PERSONAL.equals(type)) {
            adapter.setCategory(AppConstants.CATEGORY_PERSONAL);
        }

        if (AppConstants.TYPE_ENTERPRISE.equals(type)) {
            adapter.setCategory(AppConstants.CATEGORY_ENTERPRISE);
        }
        adapter.setData((List) dataModal);
        // Each known category code gets its own tab title. An unrecognized code adds no page, and
        // the adapter built above is dropped. A null category throws here.
        if (category.equals("ZTFL")) {
            pagerAdapter.addFragment(SampleListFragment.newInstance(adapter), "主题分类");
        } else if (category.equals("JYHD")) {
            pagerAdapter.addFragment(SampleListFragment.newInstance(adapter), "经营活动");
        } else if (category.equals("TSDX")) {
            pagerAdapter.addFragment(SampleListFragment.newInstance(adapter), "特殊对象");
        } else if (category.equals("RSSJ")) {
            pagerAdapter.addFragment(SampleListFragment.newInstance(adapter), "人生事件");
        }
    }

    @Override
    public void showMessage(String msg) {
        DialogUtils.createDialog(this, msg).show();


    }

    @Override
    public void showLoading() {
        // Built once and then reused. The user cannot cancel it, so only hideLoading removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(this.getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

    }

    @Override
    public void hideLoading() {

        if (progressDialog != null) {
            // hide keeps the dialog for the next showLoading instead of dismissing it.
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govoffice_first_lvl);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new GovofficeFirstLvlPresenter(this);
        basePresenter = presenter;
        // Created before loadCatalog, so showResultWithTitle and showResult always have an adapter to add
        // pages to.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Without an intent no type is set and nothing is loaded, so the pager stays empty.
        if (getIntent() != null) {
            type = getIntent().getStringExtra(typeKey);
            getSupportActionBar().setTitle(titleFor(type));
            presenter.loadCatalog(type);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Home closes the activity instead of navigating up to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
