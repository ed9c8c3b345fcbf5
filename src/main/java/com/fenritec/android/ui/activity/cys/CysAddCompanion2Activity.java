/*
 * Edits one companion record, either a blank new one or one passed in, and returns the result in
 * one of two ways chosen by the launch request code. With codes 3000 and 3001, Save validates the
 * fields, rejects a credential number already used by another entry in CompanionManager, and hands
 * the CompanionVo back through setResult. With any other code, a CompanionEditPresenter saves or
 * updates the record and reports back through the StateView methods. Those methods hide the
 * progress dialog and then either finish with 3110 or 3111 or show a toast. The dataChanged flag
 * is set by the text and toggle handlers and decides whether leaving asks the user to confirm.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.view.StateView;
import com.fenritec.android.presenter.CompanionEditPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.IdCardUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.NameValidator;
import com.fenritec.android.util.PhoneValidator;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.SmoothCheck.SmoothCheckBox;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;

public class CysAddCompanion2Activity extends BaseActivity2 implements StateView {
    /**
     * Created only when the request code is neither 3000 nor 3001. In those two local modes it
     * stays null.
     */
    private CompanionEditPresenter presenter;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.edit_input_name)
    public CleanableEdittext editName;
    @Bind(R.id.edit_input_id)
    public CleanableEdittext editID;
    @Bind(R.id.edit_input_phone)
    public CleanableEdittext editPhone;
    @Bind(R.id.check_box_sz)
    public SmoothCheckBox checkBoxSz;
    @Bind(R.id.check_box_sz_no)
    public SmoothCheckBox checkBoxSzNo;
    @Bind(R.id.btn_delete)
    public Button btnDelete;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private ProgressDialog loadingDialog;

    /**
     * Comes from the "new" extra. It chooses a blank or prefilled form, and a RESULT_OK or 3100
     * result on a local save.
     */
    private boolean isNew = true;
    /**
     * Comes from the launch intent and selects local mode (3000/3001), presenter add (3010) or
     * presenter update (any other code).
     */
    private int requestCode = 3000;
    /**
     * The record being edited. The toggle handlers change isSzNative at once, but the text fields
     * are copied in only after every check in onClickBtnSave passes.
     */
    private CompanionVo companion;

    private boolean dataChanged = false;
    /**
     * Stays -1 for a new entry. It excludes the entry's own slot from the duplicate-credential
     * check and is returned by clearState.
     */
    private int companionIndex = -1;

    /**
     * Starts local add mode. The "requestCode" extra must equal the real request code, because
     * initViews reads the extra rather than the result routing.
     */
    public static void startAddCompanion(Activity activity) {
        Intent intent = new Intent(activity, CysAddCompanion2Activity.class);
        intent.putExtra("new", true);
        intent.putExtra("requestCode", 3000);
        activity.startActivityForResult(intent, 3000);
    }

    /**
     * Starts local edit mode with the record and its list position. The delete button is shown
     * only in this mode.
     */
    public static void startEditCompanion(Activity activity, int index, CompanionVo companion) {
        Intent intent = new Intent(activity, CysAddCompanion2Activity.class);
        intent.putExtra("new", false);
        intent.putExtra("requestCode", 3001);
        intent.putExtra("CompanionVo", companion);
        intent.putExtra("index", index);
        activity.startActivityForResult(intent, 3001);
    }

    /**
     * Does nothing if the dialog was never created. hide keeps the instance so a later showLoading
     * can reuse it.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * The dialog is not cancelable, so it stays up until a StateView callback calls hideLoading.
     */
    private void showLoading(String message) {
        if (null == loadingDialog) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // A missing extra falls back to true and 3000, which means local add mode.
        isNew = intent.getBooleanExtra("new", true);
        requestCode = intent.getIntExtra("requestCode", 3000);

        // Request codes 3000/3001 edit a local companion; any other code edits a contact through the presenter
        if ( requestCode == 3000 || requestCode == 3001 ) {
            textTitle.setText(R.string.cys_accordance_adult_data);
        } else {
            textTitle.setText(R.string.cys_linkman__data);
            // The presenter exists only in this branch. onClickBtnSave and getPresenter repeat the
            // same 3000/3001 test, so all three checks must stay in step.
            presenter = new CompanionEditPresenter(this, this);
        }

        if (isNew) {
            // A fresh record supplies whatever default isSzNative has. syncSzCheckBoxes then
            // checks the box that matches it.
            companion = new CompanionVo();
            syncSzCheckBoxes();

            btnDelete.setVisibility(View.GONE);
        } else {
            // When "new" is false, a CompanionVo extra is required. Without it, companion is null
            // and the getName call below fails.
            companion = (CompanionVo) intent.getParcelableExtra("CompanionVo");
            companionIndex = intent.getIntExtra("index", -1);
            editName.setText(companion.getName());
            editID.setText(companion.getCredNo());
            editPhone.setText(companion.getPhone());
            // Prefilling fires the text-change handlers; it is not a user edit.
            dataChanged = false;

            syncSzCheckBoxes();

            // Presenter edits reach this else branch with a code other than 3001, so they never
            // offer delete.
            if ( requestCode == 3001 ) {
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A value of exactly 1 checks checkBoxSz. Any other value, such as 0 or 2, checks
     * checkBoxSzNo. It only checks one box and never unchecks the other, so it relies on both
     * boxes starting unchecked.
     */
    private void syncSzCheckBoxes() {
        if (1 == companion.getIsSzNative()) {
            checkBoxSz.setChecked(true, false);
        } else {
            checkBoxSzNo.setChecked(true, false);
        }
    }

    /**
     * Cancel keeps the user in the form. Confirm discards the edits and finishes with
     * RESULT_CANCELED, so nothing is returned.
     */
    private void confirmDiscardChanges() {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_data_change_save)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                        CysAddCompanion2Activity.this.setResult(Activity.RESULT_CANCELED);
                        CysAddCompanion2Activity.this.finish();
                    }
                })
                .show2();
    }

    /**
     * Asks KeyboardUtils to make the soft input not visible for each of the three editors. Both
     * toggle handlers call it before changing state.
     */
    private void disableEditors() {
        KeyboardUtils.setSoftInputVisible(this, editName, false);
        KeyboardUtils.setSoftInputVisible(this, editID, false);
        KeyboardUtils.setSoftInputVisible(this, editPhone, false);
    }


    /**
     * Presenter success path: finishes with 3110 and no data intent.
     */
    @Override
    public void showState() {
        hideLoading();
        setResult(3110);
        finish();
    }

    @Override
    public void showStateError(String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
    }

    /**
     * Returns the record and its index under 3111, the same extras names that the local paths use.
     */
    @Override
    public void clearState() {
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("CompanionVo", companion);
        intent.putExtra("index", companionIndex);
        setResult(3111, intent);
        finish();
    }

    /**
     * Like showStateError, it only hides the dialog and shows a toast, leaving the form open.
     */
    @Override
    public void showStateTip(String tip) {
        hideLoading();
        ToastUtil.show(this, tip);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Local modes report no presenter, matching the null field that initViews leaves in those
        // modes.
        if ( requestCode == 3000 || requestCode == 3001 ) {
            return null;
        }

        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_add_companion2;
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped first. Only when nothing was popped does
        // dataChanged decide between the prompt and a plain back.
        boolean handled = getSupportFragmentManager().popBackStackImmediate();
        if ( !handled ) {
            if (dataChanged) {
                confirmDiscardChanges();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * On confirm, finishes with 3101 and no data intent, so neither the record nor its index is
     * returned here.
     */
    @OnClick(R.id.btn_delete)
    public void onClickBtnDelete() {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_companion)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                        CysAddCompanion2Activity.this.setResult(3101);
                        CysAddCompanion2Activity.this.finish();
                    }
                })
                .show2();
    }

    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        // All three emptiness checks run before any format check, and the first failure shows a
        // toast and stops. For example, a filled name with an empty ID shows toast_msg_id_num no
        // matter what the phone field holds.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_name);
        } else if (TextUtils.isEmpty(editID.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_id_num);
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_phone);
        } else if (! NameValidator.isValid(editName.getText().toString()) ) {
            ToastUtil.show(this, R.string.toast_msg_name_validated);
        } else if (! IdCardUtils.isValid(editID.getText().toString()) ) {
            ToastUtil.show(this, R.string.toast_msg_id_validated);
        } else if (! PhoneValidator.isValid(editPhone.getText().toString()) ) {
            ToastUtil.show(this, R.string.toast_msg_phone_validated);
        } else if ( requestCode == 3000 || requestCode == 3001 ) {
            // A new entry passes -1 here, while an edit passes its own index so that its current
            // credential number is not counted as a duplicate of itself.
            if ( CompanionManager.getInstance().isCredUsedExcept(companionIndex, editID.getText().toString()) ) {
                ToastUtil.show(this, R.string.toast_msg_cys_companion_same_card_no);
                return;
            }

            // The fields are copied only after every check passes, so a rejected save leaves the
            // record's text values unchanged.
            companion.setName(editName.getText().toString());
            companion.setCredNo(editID.getText().toString());
            companion.setPhone(editPhone.getText().toString());

            Intent rtnIntent = new Intent();
            // Only the record is returned, not companionIndex. A new entry gets RESULT_OK and an
            // edit gets 3100.
            rtnIntent.putExtra("CompanionVo", companion);
            if ( isNew ) {
                setResult(RESULT_OK, rtnIntent);
                finish();
            } else {
                setResult(3100, rtnIntent);
                finish();
            }
        } else {
            companion.setName(editName.getText().toString());
            companion.setCredNo(editID.getText().toString());
            companion.setPhone(editPhone.getText().toString());

            // Code 3010 adds through save, and every other non-local code updates. The loading
            // dialog stays up until a StateView callback hides it.
            if ( requestCode == 3010 ) {
                showLoading("正在添加联系人...");
                presenter.save(companion);
            } else {
                showLoading("正在保存联系人...");
                presenter.update(companion);
            }
        }
    }

    @OnClick(R.id.linear_sz)
    public void onClickCheckSz() {
        disableEditors();
        // Does something only when the value actually changes, so tapping the option that is
        // already selected leaves dataChanged as it was. Both boxes are set explicitly here,
        // unlike in syncSzCheckBoxes.
        if (1 != companion.getIsSzNative()) {
            dataChanged = true;
            companion.setIsSzNative(1);
            checkBoxSz.setChecked(true, true);
            checkBoxSzNo.setChecked(false, true);
        }
    }

    @OnClick(R.id.linear_sz_no)
    public void onClickCheckSzNo() {
        disableEditors();
        // Any value other than 0 counts as a change. A stored 2 shows the "no" box, yet tapping
        // "no" still sets 0 and marks the data as changed.
        if (0 != companion.getIsSzNative()) {
            dataChanged = true;
            companion.setIsSzNative(0);
            checkBoxSz.setChecked(false, true);
            checkBoxSzNo.setChecked(true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews uses the bound views, so they must already be set when super.onCreate returns.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button only. With changes, it shows the prompt and returns without finishing, so
        // the activity stays open until the user confirms. Without changes, it finishes with
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            if (dataChanged) {
                confirmDiscardChanges();
                return super.onOptionsItemSelected(item);
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any text change sets dataChanged, even one restoring the original text; only the prefill of
     * an existing entry resets it.
     */
    @OnTextChanged(R.id.edit_input_name)
    public void onTextChangeName() {
        dataChanged = true;
    }

    @OnTextChanged(R.id.edit_input_id)
    public void onTextChangeID() {
        dataChanged = true;
    }

    @OnTextChanged(R.id.edit_input_phone)
    public void onTextChangePhone() {
        dataChanged = true;
    }
}
