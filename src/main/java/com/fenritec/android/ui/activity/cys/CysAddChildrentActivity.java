/*
 * Screen for entering one child entry, with name, sex, credential type, credential number and
 * huji, either from scratch or by editing an existing ChildVo. A caller starts it with startNew or
 * startEdit, which pack the mode flag, the list of credential types and, for edits, the entry and
 * its two indexes into the Intent that initData unpacks. Dialog picks write straight into childVo,
 * but the two text fields are copied into it only when save passes its checks. Any change sets
 * dataChanged, which makes back and home ask before discarding. A successful save returns childVo
 * in the result Intent, with RESULT_OK for a new entry and 2100 for an edit.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.IdCardUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.NameValidator;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ChildIdTypeDialog;
import com.fenritec.android.ui.component.dialog.GenderSelectDialog;
import com.fenritec.android.ui.component.dialog.HujiSelectDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.ArrayList;

public class CysAddChildrentActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.edit_input_name)
    public EditText editName;
    @Bind(R.id.text_sex)
    public TextView textSex;
    @Bind(R.id.text_zjlx)
    public TextView textZjlx;
    @Bind(R.id.edit_input_id)
    public EditText editIdNum;
    @Bind(R.id.text_huji)
    public TextView textHuji;

    /**
     * The entry being built. Dialog callbacks change it in place, save fills in name and
     * credential number, and this same object goes back to the caller in the result Intent.
     */
    private ChildVo childVo;
    /**
     * Choices offered by the credential type dialog. It is never null after initData, which
     * replaces a missing extra with an empty list.
     */
    private ArrayList<ChildCredTypeVo> credTypes;

    private boolean isNew = true; //标识新增订单人或编辑已有订单人
    /**
     * Becomes true on any name or ID text change and on any dialog pick that alters the entry. It
     * is reset to false only once an existing entry has been prefilled. Back and home ask before
     * discarding only when it is true.
     */
    private boolean dataChanged = false; //记录被监听的数据有没有变化

    /**
     * Both stay -1 for a new entry. For an edit they come from the Intent and are passed unchanged
     * to CompanionManager.isCredUsed at save, together with the credential type and number.
     */
    private int fatherIndex = -1;//父母索引
    private int childIndex = -1;//子女索引

    /**
     * Runs from onCreate after super.onCreate, so toolbar and both edit fields must already be
     * bound when it starts. The action bar shows the up arrow and hides the title.
     */
    private void initData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarUtils.setStatusBarColor(this, StatusBarUtils.getStatusBarColor(this));

        Intent intent = getIntent();
        this.isNew = intent.getBooleanExtra("new", true);

        credTypes = intent.getParcelableArrayListExtra("childCredTypes");
        if (credTypes == null) {
            credTypes = new ArrayList<>();
        }

        // A fresh ChildVo is shown with whatever sex and IsSzNative values it starts with: any
        // value other than 1 shows woman and the non-local text. The credential type label keeps
        // what the layout gives it.
        if (this.isNew) { //添加新订单人
            childVo = new ChildVo();
            // 默认值设置
            showSex();
            showHuji();
        } else { //编辑已有订单人
            // The edit path expects the extras that startEdit writes; an index that is missing
            // falls back to -1.
            childVo = intent.getExtras().getParcelable("ChildVo");
            fatherIndex = intent.getIntExtra("fatherIndex", -1);
            childIndex = intent.getIntExtra("childIndex", -1);

            //set view
            editName.setText(childVo.getName());
            editIdNum.setText(childVo.getCredNo());
            showCredType();
            showSex();
            showHuji();
            // Prefilling fires the text-change handlers; it is not a user edit.
            dataChanged = false;
        }
    }

    /**
     * Opens the screen on an existing entry with request code 2001. A save comes back with result
     * code 2100 and the edited ChildVo under the key ChildVo.
     */
    public static void startEdit(Activity activity, int fatherIndex, int childIndex, ChildVo childVo, ArrayList<ChildCredTypeVo> credTypes) {
        Intent intent = new Intent(activity, CysAddChildrentActivity.class);
        intent.putExtra("new", false);
        intent.putParcelableArrayListExtra("childCredTypes", credTypes);
        intent.putExtra("ChildVo", childVo);
        intent.putExtra("fatherIndex", fatherIndex);
        intent.putExtra("childIndex", childIndex);
        activity.startActivityForResult(intent, 2001);
    }

    /**
     * Opens the screen for a new entry with request code 2000. A save comes back with RESULT_OK
     * and the new ChildVo.
     */
    public static void startNew(Activity activity, ArrayList<ChildCredTypeVo> credTypes) {
        Intent intent = new Intent(activity, CysAddChildrentActivity.class);
        intent.putExtra("new", true);
        intent.putParcelableArrayListExtra("childCredTypes", credTypes);
        activity.startActivityForResult(intent, 2000);
    }

    private void showCredType() {
        textZjlx.setText(childVo.getCredType());
    }

    private void showSex() {
        // Only 1 counts as man; 0 or any other value shows woman. The gender dialog callbacks
        // write only 1 or 0.
        if (1 == childVo.getSex()) {
            textSex.setText(R.string.man);
        } else {
            textSex.setText(R.string.woman);
        }
    }

    private void showHuji() {
        if (1 == childVo.getIsSzNative()) {
            textHuji.setText(R.string.cys_id_sz);
        } else {
            textHuji.setText(R.string.cys_id_sz_no);
        }
    }

    /**
     * Cancel only closes the prompt and keeps the screen open. Confirm finishes with
     * RESULT_CANCELED, so the caller gets no ChildVo back.
     */
    private void confirmDiscard() {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_data_change_save)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .show2();
    }

    /**
     * Hides the soft keyboard for both fields, because either one may hold focus when a dialog
     * opens.
     */
    private void hideKeyboard() {
        KeyboardUtils.setSoftInputVisible(this, editName, false);
        KeyboardUtils.setSoftInputVisible(this, editIdNum, false);
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_add_childrent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first and uses up the press. The unsaved-change
        // check runs only when no fragment is left to pop.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }

        if (dataChanged) {
            confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home behaves like back. With unsaved changes it asks first; otherwise it finishes at
        // once with RESULT_CANCELED. Either way the item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            if (dataChanged) {
                confirmDiscard();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @OnTextChanged(value = R.id.edit_input_name)
    public void onTextChangedName() {
        dataChanged = true;
    }

    @OnClick(value = R.id.view_id)
    public void onClickBtnIdType() {
        hideKeyboard();
        // The dialog lists credTypes. A pick stores both its dictId and its name, and at save the
        // dictId decides whether the number is checked with IdCardUtils.
        ChildIdTypeDialog childIdTypeDialog = new ChildIdTypeDialog(this, credTypes);
        childIdTypeDialog.setListener(new ChildIdTypeDialog.OnChildIdSelectListener() {
            @Override
            public void onChildIdSelected(String name, int dictId) {
                // Unlike the sex and huji picks, any pick here marks the data changed, even the
                // type that is already chosen.
                dataChanged = true;
                childVo.setCredTypeDictId(dictId);
                childVo.setCredType(name);

                textZjlx.setText(name);
            }
        });
        childIdTypeDialog.show();
    }

    @OnTextChanged(value = R.id.edit_input_id)
    public void onTextChangedIdNum() {
        dataChanged = true;
    }

    @OnClick(value = R.id.view_sex)
    public void onClickSex() {
        GenderSelectDialog genderSelectDialog = new GenderSelectDialog(this);
        genderSelectDialog.setListener(new GenderSelectDialog.OnGenderSelectListener() {
            @Override
            public void onMan() {
                hideKeyboard();
                // The value changes only when the pick differs. With sex 0, choosing man sets 1
                // and marks the data changed, while choosing woman again does nothing.
                if (1 != childVo.getSex()) {
                    dataChanged = true;
                    childVo.setSex(1);
                    textSex.setText(R.string.man);
                }
            }

            @Override
            public void onWoman() {
                hideKeyboard();
                if (0 != childVo.getSex()) {
                    dataChanged = true;
                    childVo.setSex(0);
                    textSex.setText(R.string.woman);
                }
            }
        });
        genderSelectDialog.show();
    }

    @OnClick(value = R.id.view_huji)
    public void onClickHuJi() {
        hideKeyboard();
        HujiSelectDialog hujiSelectDialog = new HujiSelectDialog(this);
        hujiSelectDialog.setListener(new HujiSelectDialog.OnHujiSelectListener() {
            @Override
            public void onLocal() {
                hideKeyboard();

                // Same rule as sex: 1 is local and 0 is non-local, and a pick equal to the current
                // value leaves dataChanged as it was.
                if (1 != childVo.getIsSzNative()) {
                    dataChanged = true;
                    childVo.setIsSzNative(1);
                    textHuji.setText(R.string.cys_id_sz);
                }
            }

            @Override
            public void onNonLocal() {
                hideKeyboard();

                if (0 != childVo.getIsSzNative()) {
                    dataChanged = true;
                    childVo.setIsSzNative(0);
                    textHuji.setText(R.string.cys_id_sz_no);
                }
            }
        });
        hujiSelectDialog.show();
    }

    @OnClick(value = R.id.btn_save)
    public void onClickBtnSave() {
        // Checks run in this order and stop at the first failure with a toast: empty name, empty
        // number, name format, ID card format, then duplicate credential. The text is not trimmed,
        // so a name made only of spaces passes the empty check and is left to NameValidator.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_name);
            return;
        }
        if (TextUtils.isEmpty(editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_id_num);
            return;
        }
        if (!NameValidator.isValid(editName.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_name_validated);
            return;
        }

        // The ID card format check applies only when the credential type dictId is 1. For example,
        // dictId 2 with the number ABC skips it and goes straight to the duplicate check.
        if (1 == childVo.getCredTypeDictId() && !IdCardUtils.isValid(editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_id_validated);
            return;
        }

        // CompanionManager decides whether this type and number are already in use, given the
        // entry's indexes; a new entry passes -1 for both.
        if (CompanionManager.getInstance().isCredUsed(fatherIndex, childIndex, childVo.getCredTypeDictId(), editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_cys_chile_same_card_no);
            return;
        }

        //save data
        childVo.setName(editName.getText().toString());
        childVo.setCredNo(editIdNum.getText().toString());

        Intent intent = new Intent();
        intent.putExtra("ChildVo", childVo);
        if (isNew) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(2100, intent);
            finish();
        }
    }

}
