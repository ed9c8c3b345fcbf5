/*
 * Shows a list of items for one department, agency, company catalog or personal catalog, chosen by
 * the integer "type" extra that the four static start methods set. initViews reads that type,
 * takes the matching parcelable from the intent, sets the title and adapter, and either asks
 * GovOfficeListPresenter to load items or, for agencies, hands the agency's own items straight to
 * the adapter. As a GovListView, the activity swaps between the list and the DataKnifeView status
 * view in showGovList and showGovListError, and onRetry repeats the load for the stored type.
 * Extra keys must match exactly between the start methods and initViews.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.view.GovListView;
import com.fenritec.android.presenter.govoffice.GovOfficeListPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.GovofficeListItemAdapter;
import com.fenritec.android.ui.component.DataKnifeView;

import java.util.List;

/**
 * 事项列表界面:
 * <li>按部门、机构或目录显示其下的事项.
 */
public class GovofficeListActivity extends BaseActivity2 implements GovListView, DataKnifeView.OnDataKnifeRetryListener {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.recycler_function)
    public RecyclerView recyclerListItem;
    /**
     * Selects the branch in initViews and onRetry: 0 department, 1 agency, 3 company catalog, and
     * in initViews 2 or any other value means personal catalog.
     */
    private int listType;
    private DepartmentCatalogVo departmentCatalog;
    /**
     * Shared by types 2 and 3, both of which put their catalog under the lowercase "catalogvo"
     * key.
     */
    private CompanyAndPersonalCatalogVo companyCatalog;
    private GovernmentAgenciesVo agencies;
    private GovOfficeListPresenter presenter;
    private GovofficeListItemAdapter adapter;

    /*
    * go to {@link GovofficeListActivity} and show the items of the catalog (type 3).
    * */
    public static void startWithCompanyCatalog(Context context, CompanyAndPersonalCatalogVo vo) {
        Intent intent = new Intent(context, GovofficeListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("catalogvo", vo);
        context.startActivity(intent);
    }

    /**
     * Type 0 uses the key "catalogVo" with a capital V, unlike the starters for types 2 and 3, and
     * initViews reads it with that exact spelling.
     */
    public static void startWithDepartmentCatalog(Context context, DepartmentCatalogVo vo) {
        Intent intent = new Intent(context, GovofficeListActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("catalogVo", vo);
        context.startActivity(intent);
    }

    public static void startWithAgencies(Context context, GovernmentAgenciesVo vo) {
        Intent intent = new Intent(context, GovofficeListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("agenciesVo", vo);
        context.startActivity(intent);
    }

    public static void startWithPersonalCatalog(Context context, CompanyAndPersonalCatalogVo vo) {
        Intent intent = new Intent(context, GovofficeListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("catalogvo", vo);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_govoffice_list;
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first; only when nothing was popped does back
        // fall through to the default behaviour.
        if (!getSupportFragmentManager().popBackStackImmediate()) super.onBackPressed();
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
        // The toolbar's up arrow, enabled in initViews, closes this screen; the superclass still
        // receives the event afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        // The toolbar must become the action bar before the getSupportActionBar calls, which act
        // on it; the built-in title is hidden because textTitle shows the name instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter has to exist before any branch below calls its load methods; the activity
        // is passed in both arguments.
        presenter = new GovOfficeListPresenter(this, this);
        dataKnifeView.setDataKnifeViewListener(this);
        Intent intent = getIntent();
        // A missing "type" extra defaults to 0, so such a launch is handled as a department list.
        listType = intent.getIntExtra("type", 0);

        if (listType == 0) {
            departmentCatalog = intent.getParcelableExtra("catalogVo");
            // The adapter and layout manager are set up only when the parcelable is present;
            // otherwise the title stays as laid out and no load starts.
            if (departmentCatalog != null) {
                textTitle.setText(departmentCatalog.getName());
                adapter = new GovofficeListItemAdapter(this, listType);
                recyclerListItem.setLayoutManager(new LinearLayoutManager(this));
                recyclerListItem.setAdapter(adapter);
                presenter.loadDepartments(departmentCatalog.getOrg_code());
            }
        } else if (1 == listType) {
            agencies = intent.getParcelableExtra("agenciesVo");
            if (agencies != null) {
                textTitle.setText(agencies.getName());
                adapter = new GovofficeListItemAdapter(this, listType);
                recyclerListItem.setLayoutManager(new LinearLayoutManager(this));
                recyclerListItem.setAdapter(adapter);
                // No request is made for agencies, so the status view is hidden and the list shown
                // at once with the agency's items.
                dataKnifeView.setVisibility(View.GONE);
                recyclerListItem.setVisibility(View.VISIBLE);
                adapter.setAgencyItems(agencies.getItems());
            }
        } else if (3 == listType) {
            companyCatalog = intent.getParcelableExtra("catalogvo");
            if (companyCatalog != null) {
                textTitle.setText(companyCatalog.getCatalogName());
                adapter = new GovofficeListItemAdapter(this, listType);
                recyclerListItem.setLayoutManager(new LinearLayoutManager(this));
                recyclerListItem.setAdapter(adapter);
                presenter.loadEnterprises(companyCatalog.getCatalogId());
            }
        } else {
            companyCatalog = intent.getParcelableExtra("catalogvo");
            if (companyCatalog != null) {
                textTitle.setText(companyCatalog.getCatalogName());
                adapter = new GovofficeListItemAdapter(this, listType);
                recyclerListItem.setLayoutManager(new LinearLayoutManager(this));
                recyclerListItem.setAdapter(adapter);
                presenter.loadPersonal(companyCatalog.getCatalogId());
            }
        }
    }

    @Override
    public void showGovListError(String error) {
        // The error text replaces the list until the user retries through the DataKnifeView
        // listener registered in initViews.
        dataKnifeView.setVisibility(View.VISIBLE);
        recyclerListItem.setVisibility(View.GONE);
        dataKnifeView.setErrorMode(error);
    }

    @Override
    public void showGovList(List<GovofficeListItemVo> list) {
        dataKnifeView.setVisibility(View.GONE);
        recyclerListItem.setVisibility(View.VISIBLE);
        adapter.setListItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        // The status view is shown again while the reload is requested; type 1 has no branch
        // because its items come from the intent.
        dataKnifeView.setVisibility(View.VISIBLE);
        recyclerListItem.setVisibility(View.GONE);
        if (listType == 0) {
            presenter.loadDepartments(departmentCatalog.getOrg_code());
        } else if (2 == listType) {
            presenter.loadPersonal(companyCatalog.getCatalogId());
        } else if (3 == listType) {
            presenter.loadEnterprises(companyCatalog.getCatalogId());
        }
    }
}
