/*
 * Lists one kind of government-office catalog chosen by the integer type extra: 0 loads
 * departments, 1 loads agencies and 4 loads shortcut links, each through
 * GovOfficeCatalogPresenter. initViews sets the matching title, creates a GovofficeFunctionAdapter
 * for that type on a vertical list and starts the load. The presenter answers through a show
 * callback, which hands the list to the adapter, or through showAgenciesError, which swaps in the
 * error placeholder. onRetry reloads types 0 and 1.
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
import com.fenritec.android.ui.adapter.GovofficeFunctionAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.search.SearchSimpleView;
import com.fenritec.android.view.GovAgenciesView;

import java.util.List;

public class GovofficeGovoDataActivity extends BaseActivity2 implements GovAgenciesView, DataKnifeView.OnDataKnifeRetryListener{


    private GovOfficeCatalogPresenter presenter;
    /**
     * Defaults to 0 here and in getIntExtra, so a missing extra shows departments.
     */
    private int type = 0;
    /**
     * Created in initViews only for types 0, 1 and 4; the show callbacks write their lists into
     * it.
     */
    private GovofficeFunctionAdapter adapter;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.linear_data)
    public LinearLayout linearData;
    @Bind(R.id.view_search)
    public SearchSimpleView searchView;
    @Bind(R.id.recycler_function)
    public RecyclerView recyclerFunction;

    /**
     * initViews sets up a list only for type 0, 1 or 4.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context, GovofficeGovoDataActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void showCatalogSet(CompanyAndPersonalCatalogSet catalogSet) {

    }

    @Override
    public void showAgenciesError(String message) {
        // Hides the list area and shows the placeholder in error mode; each of the three show
        // callbacks reverses this.
        linearData.setVisibility(View.GONE);
        dataKnifeView.setVisibility(View.VISIBLE);
        dataKnifeView.setErrorMode(message);
    }

    @Override
    public void showDepartmentCatalogs(List<DepartmentCatalogVo> catalogs) {
        // Each show callback reveals the list area, passes its list to the adapter and calls
        // notifyDataSetChanged so every row is rebound.
        dataKnifeView.setVisibility(View.GONE);
        linearData.setVisibility(View.VISIBLE);
        adapter.setDepartments(catalogs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCatalogSet(CompanyAndPersonalCatalogSet catalogSet) {

    }

    @Override
    public void showAgencies(List<GovernmentAgenciesVo> agencies) {
        dataKnifeView.setVisibility(View.GONE);
        linearData.setVisibility(View.VISIBLE);
        adapter.setAgencies(agencies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGotoYantian(List<GotoYantianData> links) {
        dataKnifeView.setVisibility(View.GONE);
        linearData.setVisibility(View.VISIBLE);
        adapter.setLinks(links);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        dataKnifeView.setVisibility(View.VISIBLE);
        linearData.setVisibility(View.GONE);
        if(1 == type){
            presenter.loadAgencies();
        } else if(type == 0){
            presenter.loadDepartments();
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
        // The up arrow finishes the activity; the item still goes to super.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment first and closes the activity only when the back stack was empty.
        if(!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_govoffice_govo_data;
    }

    private void initViews(){
        // The toolbar becomes the action bar with an up arrow and its own title hidden, since
        // textTitle carries the title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter and retry listener exist before any load starts, so an early error can be
        // retried.
        presenter = new GovOfficeCatalogPresenter(this, this);
        dataKnifeView.setDataKnifeViewListener(this);

        type = getIntent().getIntExtra("type", 0);
        // The three branches differ only in title text and which load runs; for any other type no
        // adapter is set and nothing loads.
        if(type == 0){
            textTitle.setText(R.string.work_business_department);
            adapter = new GovofficeFunctionAdapter(this, type);
            recyclerFunction.setLayoutManager(new LinearLayoutManager(this));
            recyclerFunction.setAdapter(adapter);
            presenter.loadDepartments();
        } else if(1 == type){
            textTitle.setText(R.string.work_business_government);
            adapter = new GovofficeFunctionAdapter(this, type);
            recyclerFunction.setLayoutManager(new LinearLayoutManager(this));
            recyclerFunction.setAdapter(adapter);
            presenter.loadAgencies();
        } else if(4 == type){
            textTitle.setText(R.string.work_goto_yantian);
            adapter = new GovofficeFunctionAdapter(this, type);
            recyclerFunction.setLayoutManager(new LinearLayoutManager(this));
            recyclerFunction.setAdapter(adapter);
            presenter.loadShortcuts();
        }
    }
}
