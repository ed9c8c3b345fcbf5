/*
 * Shows a list for one category, chosen by a type string, under a code and title, all taken from
 * the launching intent. onCreate reads the extras, sets the title and calls
 * GovOfficeListPresenter.loadList(type, code), also assigning the presenter to the inherited
 * basePresenter field. showResult receives the list, picks a row adapter by type and shows it in a
 * SampleListFragment inside the content frame.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.GovOfficeListPresenter;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.adapter.vo.DepartmentItemRecyclerAdapter;
import com.fenritec.android.presentation.view.adapter.vo.EnterpriceOrPersonalItemRecyclerAdapter;
import com.fenritec.android.presentation.view.fragment.SampleListFragment;
import com.fenritec.android.util.AppConstants;
import com.fenritec.android.util.DialogUtils;

import java.util.List;

/**
 * 政务二级
 * 职能部门  企业  个人 共用
 */
public class GovofficeSecondLvlActivity extends BaseActivity implements CatalogView {
    /**
     * Extra keys shared by createIntent and onCreate.
     */
    static String TYPE_KEY = "type";
    static String CODE_KEY = "code";
    static String TITLE_KEY = "title";
    @Bind(R.id.fl_gov_content)
    FrameLayout content;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    private GovOfficeListPresenter presenter;
    /**
     * Holds the list fragment most recently put in the frame. Each showResult call replaces it.
     */
    private SampleListFragment fragment;
    private String code;
    private String type;
    private String title;

    ProgressDialog progressDialog;


    public static Intent createIntent(Context context, String type, String code, String title) {
        Intent intent = new Intent(context, GovofficeSecondLvlActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(CODE_KEY, code);
        intent.putExtra(TITLE_KEY, title);
        return intent;
    }


    @Override
    public <C> void showResult(C c) {
        // Department lists use DepartmentItemRecyclerAdapter, while enterprise and personal lists
        // share EnterpriceOrPersonalItemRecyclerAdapter. The raw List cast means the result must
        // contain the element type that adapter expects.
        if (type.equals(AppConstants.TYPE_DEPARTMENT)) {
            DepartmentItemRecyclerAdapter adapter = new DepartmentItemRecyclerAdapter();
            adapter.setData((List) c);
            fragment = SampleListFragment.newInstance(adapter);
        } else if (type.equals(AppConstants.TYPE_ENTERPRISE) || type.equals(AppConstants.TYPE_PERSONAL)) {
            EnterpriceOrPersonalItemRecyclerAdapter adapter = new EnterpriceOrPersonalItemRecyclerAdapter();
            adapter.setData((List) c);
            fragment = SampleListFragment.newInstance(adapter);
        }

        // replace removes whatever fragment is already in the frame, including one restored after
        // recreation, so only the newest list shows. Plain commit throws if it is called after the
        // activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_gov_content, fragment).show(fragment).commit();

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

        // The dialog is created once and reused. setCancelable(false) keeps back from dismissing
        // it while the list loads.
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
        setContentView(R.layout.activity_govoffice_second_lvl);
        ButterKnife.bind(this);
        // This is the same toolbar view the bound field holds, looked up directly by id.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new GovOfficeListPresenter(this);
        basePresenter = presenter;
        if (getIntent() != null) {
            code = getIntent().getStringExtra(CODE_KEY);
            type = getIntent().getStringExtra(TYPE_KEY);
            title = getIntent().getStringExtra(TITLE_KEY);
            getSupportActionBar().setTitle(title);
            // This runs on every onCreate, including after a configuration change, so the list is
            // fetched again and replaces any restored fragment.
            presenter.loadList(type, code);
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
}
