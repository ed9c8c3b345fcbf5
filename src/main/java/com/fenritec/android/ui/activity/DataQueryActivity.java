/*
 * Lets the user type a number and query its processing progress. Typing toggles the query button's
 * visibility, and a tap on it or the keyboard's Done action disables the button, shows a loading
 * dialog and asks the presenter to load the result for the typed text. The presenter answers
 * through showProcessRate, which opens the result screen, or showProcessError, which shows a
 * prompt; both re-enable the button and dismiss the dialog.
 */
package com.fenritec.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.govoffice.ProcessRatePresenter;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.ui.activity.govoffice.QueryProcessResultActivity;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.view.ProcessRateView;

public class DataQueryActivity extends BaseActivity2 implements ProcessRateView {
    private ProcessRatePresenter presenter;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.text_query)
    public TextView textQuery;

    @Bind(R.id.edit_input_num)
    public CleanableEdittext editNum;

    // query loading dialog
    private ProgressDialog loadingDialog;

    /**
     * start activity
     * @param context
     */
    public static void start(Context context){
        Intent intent = new Intent(context, DataQueryActivity.class);
        context.startActivity(intent);
    }

    private void initView(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter = new ProcessRatePresenter(this, this);

        // Done on a non-empty input runs the same query as a tap; Done on an empty input is
        // consumed with no query. Any other action returns false so the keyboard handles it as
        // usual.
        editNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(!TextUtils.isEmpty(editNum.getText().toString()))
                        onClickQuery();
                    return true;
                }
                return false;
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // override methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        if(!getSupportFragmentManager().popBackStackImmediate()){
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home){
            finish();
            return false;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////////////////////
    // events on views
    ///////////////////////////////////////////////////////////////////////////

    @OnTextChanged(R.id.edit_input_num)
    public void onTextChangeNum(){
        // The button shows only while there is text: "" hides it, "1" shows it, so a tap can't
        // send an empty number.
        if(editNum.getText().toString().length() > 0){
            textQuery.setVisibility(View.VISIBLE);
        }
        else{
            textQuery.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.text_query)
    public void onClickQuery() {
        // The button stays disabled until showProcessRate or showProcessError runs, so repeated
        // taps can't start overlapping queries.
        textQuery.setEnabled(false);

        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(this);
            // Being cancelable, the dialog can be dismissed while the query still runs; the button
            // still waits for the presenter's answer.
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage("");
        loadingDialog.show();

        presenter.loadProcessRate(editNum.getText().toString());
    }

    ///////////////////////////////////////////////////////////////////////////
    // events on process rate view
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showProcessRate(ProcessRateVo vo) {
        textQuery.setEnabled(true);

        // The isShowing check covers a dialog the user already cancelled, and the null check a
        // callback arriving before any dialog was made.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        QueryProcessResultActivity.start(this, vo);
    }

    @Override
    public void showProcessError(String msg) {
        textQuery.setEnabled(true);

        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        // The error appears in a one-button prompt that only closes itself; the input keeps its
        // text for another try.
        new PromptDialog.Builder(this)
                .setMessage(msg)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show2();
    }

    ///////////////////////////////////////////////////////////////////////////
    // activity lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onPause(){
        super.onPause();

        // Hides the soft keyboard when the screen is left, for example when the result activity
        // opens.
        KeyboardUtils.setSoftInputVisible(this, editNum, false);
    }
}
