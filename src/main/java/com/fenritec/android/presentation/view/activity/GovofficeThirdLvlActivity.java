/*
 * Shows a matter as pages in a view pager: a guide page and a progress-query page when a code is
 * supplied, or only the progress-query page when it is not. onCreate reads the code and title,
 * creates the TabPagerAdapter, and then either asks GovOfficePagePresenter to load the process for
 * the code or builds the single page at once. showResult receives the loaded ProcessVoEntity and
 * fills the adapter, so pagerAdapter must exist before it runs. Selecting a page expands the app
 * bar again.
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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.vo.ProcessVoEntity;
import com.fenritec.android.presentation.presenter.GovOfficePagePresenter;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.adapter.TabPagerAdapter;
import com.fenritec.android.presentation.view.fragment.GovOfficeGuidFragment;
import com.fenritec.android.presentation.view.fragment.GovQueryProcessFragment;
import com.fenritec.android.util.DialogUtils;

/**
 * 政务三级页面
 */
public class GovofficeThirdLvlActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CatalogView {
    static String CODE_KEY = "code";
    static String TITLE_KEY = "title";
    /**
     * Created in onCreate only when an intent is present. Both showResult and the no-code branch
     * add pages to it.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    GovOfficePagePresenter presenter;
    ProgressDialog progressDialog;
    String code;
    String title;


    public static Intent createIntent(Context context, String code, String title) {
        Intent intent = new Intent(context, GovofficeThirdLvlActivity.class);
        intent.putExtra(CODE_KEY, code);
        intent.putExtra(TITLE_KEY, title);
        return intent;
    }

    @Override
    public <C> void showResult(C c) {
        // Pages appear in the order they are added: guide first, then progress, each titled from a
        // string resource. Each call appends two pages to the same adapter.
        pagerAdapter.addFragment(GovOfficeGuidFragment.newInstance((ProcessVoEntity) c), getString(R.string.bs_guid));
        pagerAdapter.addFragment(GovQueryProcessFragment.newInstance(), getString(R.string.bs_progress));
        viewpager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the tabs are built from the pages just added, one tab per
        // page title.
        tabs.setupWithViewPager(viewpager);

    }

    @Override
    public <C> void showResultWithTitle(C c, String title) {

    }


    @Override
    public void showMessage(String messageId) {
        DialogUtils.createDialog(this, messageId).show();
    }



    @Override
    public void showLoading() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govoffice_third_lvl);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        presenter = new GovOfficePagePresenter(this);
        basePresenter = presenter;
        if (getIntent() != null) {
            title = getIntent().getStringExtra(TITLE_KEY);
            getSupportActionBar().setTitle(title);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            code = getIntent().getStringExtra(CODE_KEY);

            // The listener is registered before any adapter is set and only takes effect once
            // pages exist.
            viewpager.addOnPageChangeListener(this);
            // TextUtils.isEmpty treats both null and "" as no code. For example,
            // createIntent(context, null, title) takes the single-page branch and never calls the
            // presenter.
            if (!TextUtils.isEmpty(code)) {
                presenter.loadProcess(code);
            } else {
                //进度事项直接跳转
                tabs.setVisibility(View.GONE);
                // The tab strip is hidden, so the empty page title is never shown.
                pagerAdapter.addFragment(GovQueryProcessFragment.newInstance(), "");
                viewpager.setAdapter(pagerAdapter);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // If a collapsing app bar has scrolled away on one page, switching pages brings it back in
        // full.
        appbar.setExpanded(true);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
