/*
 * Shows the details of one government service item, identified by a code, and lets the user start
 * handling it online. initViews reads the extras, wires the scroll and retry listeners and asks
 * the presenter to loadAffair. The answer comes through showAffair(affair) or showAffairError,
 * which switch between the detail scroll view and the error placeholder. A tap on the online bar
 * goes through onClickWebOnLine, and its outcome returns as showAffairTip, refreshAffair,
 * clearAffair, showAffair() or showToast. Each of these first hides the progress dialog raised by
 * showError.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.govoffice.GovOfficeAffairPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.activity.user.LoginOnLineGovoActivity;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.ObservableScrollView;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.AnimationUtil;
import com.fenritec.android.view.GovAffairView;

public class GovofficeDetailsActivity extends BaseActivity2 implements GovAffairView,
                                        DataKnifeView.OnDataKnifeRetryListener, ObservableScrollView.OnScrollDirectionListener{

    /**
     * Set to this in initViews; the anonymous callbacks in showAffair() and refreshAffair use it
     * to build dialogs and start activities.
     */
    private Context context;
    private GovOfficeAffairPresenter presenter;
    private ProgressDialog loadingDialog;//加载提示对话框
    /**
     * code comes from the "code" extra and keys both loadAffair and presenter.login; title is only
     * shown in textTitle.
     */
    private String code, title;
    /**
     * Gates onScrollDirectionChanged. It stays false until fillDetail runs, so scroll events that
     * arrive before the details load never reveal the bar.
     */
    private boolean webOnlineEnabled = false;
    private int touchSlop = 40;

    /**
     * Bound fields are public because the binder assigns them directly; they are null before
     * binding and after unbind.
     */
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.scroll_detail)
    public ObservableScrollView scrollDetail;
    @Bind(R.id.text_handle_object)
    public TextView textHandleObject;
    @Bind(R.id.text_acceptance_mechanism)
    public TextView textAcceptanceMechanism;
    @Bind(R.id.text_commitment_period)
    public TextView textCommitmentPeriod;
    @Bind(R.id.text_service_charge)
    public TextView textServiceCharge;
    @Bind(R.id.text_service_window)
    public TextView textServiceWindow;
    @Bind(R.id.text_service_address)
    public TextView textServiceAddress;
    @Bind(R.id.text_contact_number)
    public TextView textContactNumber;
    @Bind(R.id.text_required_materials)
    public TextView textRequiredMaterials;
    @Bind(R.id.text_handling_conditions)
    public TextView textHandlingConditions;
    @Bind(R.id.text_management_basis)
    public TextView textManagementBasis;
    @Bind(R.id.text_remarks)
    public TextView textRemarks;
    @Bind(R.id.linear_web_online)
    public LinearLayout linearWebOnline;


    public static void start(Context context, String code, String title){
        Intent intent = new Intent(context, GovofficeDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    // Log in again, then retry the online service; tell the user if it timed out
    @Override
    public void showAffair() {
        // Success re-runs the whole button path, which checks the access ticket again before
        // calling presenter.login; a timeout ends here with a notice instead.
        LoginManager.getInstance().autoLogin(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                onClickWebOnLine();
            }

            @Override
            public void onTimeout() {
                hideLoading();
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();
            }
        });
    }

    @Override
    public void showAffair(GovofficeAffairVo affair) {
        // The detail scroll view and the placeholder are shown one at a time; showAffairError
        // applies the reverse pair.
        scrollDetail.setVisibility(View.VISIBLE);
        dataKnifeView.setVisibility(View.GONE);
        fillDetail(affair);
    }

    @Override
    public void showAffairError(String message) {
        scrollDetail.setVisibility(View.GONE);
        dataKnifeView.setVisibility(View.VISIBLE);
        // A retry from the placeholder reaches onRetry through the listener set in initViews.
        dataKnifeView.setErrorMode(message);
    }

    @Override
    public void onScrollDirectionChanged(boolean showIt) {
        if(webOnlineEnabled){
            if(showIt){
                if(linearWebOnline.isShown()){
                    linearWebOnline.startAnimation(AnimationUtil.slideOutToBottom(300));
                    linearWebOnline.setVisibility(View.GONE);
                }
            } else {
                if(!linearWebOnline.isShown()){
                    linearWebOnline.startAnimation(AnimationUtil.slideInFromBottom(300));
                    linearWebOnline.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void clearAffair() {
        hideLoading();
        new PromptDialog.Builder(this)
                .setMessage("您的网办大厅账户信息发生变化，需要重新绑定")
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    @Override
    public void showAffairTip(String content) {
        hideLoading();
        // Opens WebUrlActivity in its JS mode with the work_online title and the given content.
        WebUrlActivity.startWithJsMode(this, getResources().getString(R.string.work_online), content, 2, false);
    }

    @Override
    public void refreshAffair() {
        hideLoading();
        // Confirm closes the prompt and opens LoginOnLineGovoActivity through the context field;
        // cancel only closes it.
        new PromptDialog.Builder(this)
                .setMessage("您的账号还没有绑定网办大厅账户，点击确定进行登陆或注册")
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        LoginOnLineGovoActivity.start(context);
                    }
                }).show2();
    }

    @Override
    public void onRetry() {
        dataKnifeView.setVisibility(View.VISIBLE);
        presenter.loadAffair(code);
    }

    @Override
    public void showError(String message) {
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(GovofficeDetailsActivity.this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showToast(String message) {
        hideLoading();
        new PromptDialog.Builder(this).setMessage(message)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_govoffice_details;
    }

    @Override
    public void hideLoading(){
        if(loadingDialog != null){
            loadingDialog.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs after super.onCreate and dereferences the bound views, so they must be
        // bound by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2001 finishing with RESULT_OK, or any request finishing with result code 3001,
        // repeats the online-handling tap so the flow resumes without another press.
        if(2001 == requestCode && Activity.RESULT_OK == resultCode){
            onClickWebOnLine();
        } else if(3001 == resultCode){
            onClickWebOnLine();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.linear_web_online)
    public void onClickWebOnLine(){
        // With a stored access ticket, the presenter logs in with a null first argument and this
        // code, then answers through one of the view callbacks; without one, the login screen
        // opens.
        if(UserPrefs.getInstance().hasAccessTicket()){
            presenter.login(null, code);
        } else {
            LoginActivity.start(this);
        }

    }

    private void fillDetail(GovofficeAffairVo affair){
        textHandleObject.setText(affair.getService_object());
        textAcceptanceMechanism.setText(affair.getService_agent());
        textCommitmentPeriod.setText(affair.getPromised_period());
        // TextUtils.isEmpty is true for null and "", so a missing or empty charge standard shows
        // the free_of_charge text, while a value such as "50" is shown as given.
        textServiceCharge.setText(TextUtils.isEmpty(affair.getCharge_standard())? getResources().getString(R.string.free_of_charge) : affair.getCharge_standard());
        textServiceWindow.setText(affair.getAdmin_org().getName());
        textRequiredMaterials.setText(affair.getSubmit_documents());
        textHandlingConditions.setText(affair.getConditions());
        textManagementBasis.setText(affair.getLegal_basis());

        // Only the exact string "1" enables online handling: it shows the bar and lets scroll
        // events toggle it. Any other value, such as "0", hides the bar and makes
        // onScrollDirectionChanged ignore scrolling.
        if(affair.getSuit_online().equals("1")){
            webOnlineEnabled = true;
            linearWebOnline.setVisibility(View.VISIBLE);
        } else {
            webOnlineEnabled = false;
            linearWebOnline.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        context = this;

        // The toolbar becomes the action bar with an up arrow and no built-in title, because
        // textTitle shows the title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        title = intent.getStringExtra("title");
        textTitle.setText(title);

        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // Both listeners are registered before the first load, so a failed load can already be
        // retried.
        scrollDetail.setObservableScrollViewListener(this);
        dataKnifeView.setDataKnifeViewListener(this);

        // The presenter is created only after the extras are read, and loadAffair then starts the
        // first fetch with that code.
        presenter = new GovOfficeAffairPresenter(this, this);
        presenter.loadAffair(code);
    }
}
