/*
 * Shows one progress result for a code passed in the launching intent. onCreate binds the views,
 * sets up the toolbar and asks a ProgressResultPresenter to load the result. The CatalogView
 * methods receive the outcome: showLoading and hideLoading bracket the request, showMessage
 * reports text in a dialog, and showResult places a GovProgressResultFragment in the content
 * frame. Start it through createIntent so the code extra is present.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.vo.ProcessRateVoEntity;
import com.fenritec.android.presentation.presenter.ProgressResultPresenter;
import com.fenritec.android.presentation.view.CatalogView;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.fragment.GovProgressResultFragment;
import com.fenritec.android.util.DialogUtils;

public class GovofficeFourthLvlActivity extends BaseActivity implements CatalogView {

    /**
     * Extra key written by createIntent and read in onCreate, so both must use the same string.
     */
    static String CODE_KEY = "code";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_gov_content)
    FrameLayout flGovContent;
    String code;
    ProgressResultPresenter presenter;
    ProgressDialog progressDialog;


    public static Intent createIntent(Context context, String code) {
        Intent intent = new Intent(context, GovofficeFourthLvlActivity.class);
        intent.putExtra(CODE_KEY, code);
        return intent;
    }


    @Override
    public <C> void showResult(C c) {
        // The result is cast to ProcessRateVoEntity, so any other type throws ClassCastException
        // here. commitAllowingStateLoss lets the transaction run after the activity has saved its
        // state, for example when the load finishes in the background, but the fragment may then
        // be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_gov_content, GovProgressResultFragment.newInstance((ProcessRateVoEntity) c)).commitAllowingStateLoss();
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

        // The dialog is built once and reused, so repeated loads show the same spinner, which back
        // cannot dismiss.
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
            // hide keeps the dialog object so the next showLoading can show it again.
            progressDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govoffice_fourth_lvl);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.progress_result);
        presenter = new ProgressResultPresenter(this);

        if (getIntent() != null) {
            code = getIntent().getStringExtra(CODE_KEY);
            // After recreation the fragment manager restores the result fragment added earlier, so
            // the load is skipped to avoid stacking a second copy in the frame.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_gov_content) == null) {
                presenter.loadProgressResult(code);
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen.
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
