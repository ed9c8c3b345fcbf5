/*
 * Shows an information screen before booking. Four rows each open a ProvisionDialog on the same
 * bundled HTML page under a different title, and the bottom button moves on to
 * ChungYingStreetActivity. The screen has no presenter and loads nothing itself; all of its work
 * happens in click handlers bound by its ViewBinder.
 */
package com.fenritec.android.ui.activity.cys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ProvisionDialog;

public class CysPrepareShowActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_prepare_show;
    }

    @Override
    public void onBackPressed() {
        // Pops the top fragment first; the activity closes only when no fragment remains.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // The screen has no presenter, so the base class receives null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.relative_liucheng)
    public void onClickLiuCheng() {
        // Unlike the other three rows, this one leaves the builder's agreement setting at its
        // default instead of setting it to false.
        new ProvisionDialog.Builder(context)
                .setTitle(R.string.cys_preshow_liucheng)
                .setUrl("file:///android_asset/cys_provision_appoint.html")
                .show3();
    }

    @OnClick(R.id.relative_banzheng)
    public void onClickBanZheng() {
        new ProvisionDialog.Builder(context)
                .setTitle(R.string.cys_preshow_banzheng)
                .setUrl("file:///android_asset/cys_provision_appoint.html")
                .setRequireAgreement(false)
                .show3();
    }

    @OnClick(R.id.relative_haiguang)
    public void onClickHaiGuang() {
        new ProvisionDialog.Builder(context)
                .setTitle(R.string.cys_preshow_haiguang)
                .setUrl("file:///android_asset/cys_provision_appoint.html")
                .setRequireAgreement(false)
                .show3();
    }

    @OnClick(R.id.relative_gongan)
    public void onClickGongAn() {
        new ProvisionDialog.Builder(context)
                .setTitle(R.string.cys_preshow_gongan)
                .setUrl("file:///android_asset/cys_provision_appoint.html")
                .setRequireAgreement(false)
                .show3();
    }

    @OnClick(R.id.linear_bottom_appoint)
    public void onClickGotoAppoint() {
        // Finishing right after starting the booking screen means Back from there does not return
        // here.
        ChungYingStreetActivity.start(this);

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up closes the activity directly, without the fragment pop that the back key does
            // first.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
