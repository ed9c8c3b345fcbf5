/*
 * Shows a form for adding or editing one child record (name, credential type and number, sex and
 * the isSzNative flag) and returns it to the launching activity as a result. startForNew or
 * startForEdit packs the extras, and initData reads them in onCreate and fills the form. The
 * choices are kept in the shared childVo as the user makes them, while the text stays in the edit
 * fields until save. Every user change sets dataChanged, which back and home check before
 * discarding. Save validates in a fixed order and returns childVo, while delete and discard return
 * bare result codes.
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
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.IdCardUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.NameValidator;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CleanableEdittext;
import com.fenritec.android.ui.component.SmoothCheck.SmoothCheckBox;
import com.fenritec.android.ui.component.dialog.ChildIdTypeDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.ArrayList;

public class CysAddChildrent2Activity extends BaseActivity2 {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.edit_input_name)
    public CleanableEdittext editName;
    @Bind(R.id.edit_input_id)
    public EditText editIdNum;
    @Bind(R.id.btn_id)
    public Button btnIdType;
    @Bind(R.id.check_box_man)
    public SmoothCheckBox checkBoxMan;
    @Bind(R.id.check_box_woman)
    public SmoothCheckBox checkBoxWoman;
    @Bind(R.id.check_box_sz)
    public SmoothCheckBox checkBoxSz;
    @Bind(R.id.check_box_sz_no)
    public SmoothCheckBox checkBoxSzNo;
    @Bind(R.id.btn_delete)
    public Button btnDelete;

    /**
     * Read from the "new" extra; it hides the delete button when true and chooses between
     * RESULT_OK and 2100 on save.
     */
    private boolean isNewChild = true;
    /**
     * Holds sex, isSzNative and credential type as the user picks them; name and number are copied
     * in only when save passes validation.
     */
    private ChildVo childVo;
    private ArrayList<ChildCredTypeVo> credTypes;
    /**
     * Set by any text change, choice change or credential pick; back and home use it to decide
     * whether to prompt before leaving.
     */
    private boolean dataChanged = false;
    /**
     * Both indices stay -1 for a new child; in edit mode they come from the extras and are passed
     * to isCredUsed with the entered credential.
     */
    private int fatherIndex = -1;
    private int childIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_add_childrent2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent data = getIntent();
        isNewChild = data.getBooleanExtra("new", true);
        credTypes = data.getParcelableArrayListExtra("childCredTypes");
        // A missing list becomes an empty one, so the type dialog never receives null.
        if (credTypes == null) {
            credTypes = new ArrayList<>();
        }

        if (isNewChild) {
            // 新增
            childVo = new ChildVo();
            updateSexView();
            updateSzView();
            btnDelete.setVisibility(View.GONE);
        } else {
            // 编辑
            childVo = data.getExtras().getParcelable("ChildVo");
            // Edit mode expects the ChildVo extra; the indices fall back to -1 if the caller left
            // them out.
            fatherIndex = data.getIntExtra("fatherIndex", -1);
            childIndex = data.getIntExtra("childIndex", -1);
            editName.setText(childVo.getName());
            editIdNum.setText(childVo.getCredNo());
            updateIdTypeText();
            updateSexView();
            updateSzView();
            // Prefilling fires the text-change handlers; it is not a user edit.
            dataChanged = false;
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动本页面有两种方式：1. 启动界面获取结果数据，2. 启动界面根据Child的下标修改完数据以后回调启动界面进行修改
     *
     * @param context        启动来源界面
     * @param fatherIndex    Child的上一级下标
     * @param childIndex     Child的下标
     * @param childVo        Child数据
     * @param childCredTypes Child所有可用证件
     */
    public static void startForEdit(Activity context, int fatherIndex, int childIndex, ChildVo childVo, ArrayList<ChildCredTypeVo> childCredTypes) {
        Intent intent = new Intent(context, CysAddChildrent2Activity.class);
        intent.putExtra("new", false);
        intent.putParcelableArrayListExtra("childCredTypes", childCredTypes);
        intent.putExtra("ChildVo", childVo);
        intent.putExtra("fatherIndex", fatherIndex);
        intent.putExtra("childIndex", childIndex);
        // Request code 2001 lets the caller tell edit results apart from the 2000 used by
        // startForNew.
        context.startActivityForResult(intent, 2001);
    }

    public static void startForNew(Activity context, ArrayList<ChildCredTypeVo> childCredTypes) {
        Intent intent = new Intent(context, CysAddChildrent2Activity.class);
        intent.putExtra("new", true);
        intent.putParcelableArrayListExtra("childCredTypes", childCredTypes);
        context.startActivityForResult(intent, 2000);
    }

    private void updateIdTypeText() {
        btnIdType.setText(childVo.getCredType());
    }

    private void updateSexView() {
        // A sex of 1 checks the man box and any other value checks the woman box; only one box is
        // set here and the other is left untouched.
        if (1 == childVo.getSex()) {
            checkBoxMan.setChecked(true, false);
        } else {
            checkBoxWoman.setChecked(true, false);
        }
    }

    private void updateSzView() {
        // Same rule as sex: an isSzNative of 1 checks the native box, and anything else checks the
        // non-native box.
        if (1 == childVo.getIsSzNative()) {
            checkBoxSz.setChecked(true, false);
        } else {
            checkBoxSzNo.setChecked(true, false);
        }
    }

    @OnTextChanged(R.id.edit_input_name)
    public void onTextChangedName() {
        dataChanged = true;
    }

    @OnTextChanged(R.id.edit_input_id)
    public void onTextChangedIdNum() {
        dataChanged = true;
    }

    @OnClick(R.id.linear_man)
    public void onClickCheckMan() {
        hideKeyboard();
        // Acts only when sex is not already 1, so tapping the selected row again neither marks the
        // form changed nor resets the boxes.
        if (1 != childVo.getSex()) {
            dataChanged = true;
            childVo.setSex(1);
            checkBoxMan.setChecked(true, true);
            checkBoxWoman.setChecked(false, true);
        }
    }

    @OnClick(R.id.linear_woman)
    public void onClickCheckWoman() {
        hideKeyboard();
        // Any sex other than 0, including values other than 1, switches to 0 and unchecks the man
        // box.
        if (childVo.getSex() != 0) {
            dataChanged = true;
            childVo.setSex(0);
            checkBoxMan.setChecked(false, true);
            checkBoxWoman.setChecked(true, true);
        }
    }

    @OnClick(R.id.linear_sz)
    public void onClickCheckSz() {
        hideKeyboard();
        // Same guard as sex: a tap on the row already selected changes nothing.
        if (1 != childVo.getIsSzNative()) {
            dataChanged = true;
            childVo.setIsSzNative(1);
            checkBoxSz.setChecked(true, true);
            checkBoxSzNo.setChecked(false, true);
        }
    }

    @OnClick(R.id.linear_sz_no)
    public void onClickCheckSzNo() {
        hideKeyboard();
        if (0 != childVo.getIsSzNative()) {
            dataChanged = true;
            childVo.setIsSzNative(0);
            checkBoxSz.setChecked(false, true);
            checkBoxSzNo.setChecked(true, true);
        }
    }

    @OnClick(R.id.btn_id)
    public void onClickBtnIdType() {
        hideKeyboard();
        // The dialog reports both a display name and a dict id; the id decides on save whether the
        // IdCardUtils check applies.
        ChildIdTypeDialog dialog = new ChildIdTypeDialog(this, credTypes);
        dialog.setListener(new ChildIdTypeDialog.OnChildIdSelectListener() {
            @Override
            public void onChildIdSelected(String childCredType, int credTypeDictId) {
                dataChanged = true;
                childVo.setCredTypeDictId(credTypeDictId);
                childVo.setCredType(childCredType);
                btnIdType.setText(childCredType);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btn_save)
    public void onClickBtnSave() {
        // The checks run in order and stop at the first failure with one toast: empty name, empty
        // number, NameValidator, IdCardUtils only when the dict id is 1, then isCredUsed. Example:
        // a dict id of 2 with the number "abc" skips the format check and goes straight to the
        // duplicate lookup.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_name);
        } else if (TextUtils.isEmpty(editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_id_num);
        } else if (!NameValidator.isValid(editName.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_name_validated);
        } else if (1 == childVo.getCredTypeDictId() && !IdCardUtils.isValid(editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_id_validated);
        } else if (CompanionManager.getInstance().isCredUsed(fatherIndex, childIndex, childVo.getCredTypeDictId(), editIdNum.getText().toString())) {
            ToastUtil.show(this, R.string.toast_msg_cys_chile_same_card_no);
        } else {
            // Name and number are written into childVo only here, after every check passes; a
            // failed check leaves childVo's text fields as they were.
            childVo.setName(editName.getText().toString());
            childVo.setCredNo(editIdNum.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("ChildVo", childVo);
            // New entries return RESULT_OK and edits return 2100, both carrying the updated
            // childVo under "ChildVo".
            if (isNewChild) {
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                setResult(2100, intent);
                finish();
            }
        }
    }

    @OnClick(R.id.btn_delete)
    public void onClickBtnEdit() {
        new PromptDialog.Builder(this)
                .setMessage(R.string.dlg_msg_cys_delete_child)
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
                        // Deletion returns 2101 with no data intent, so childVo is not sent back.
                        setResult(2101);
                        finish();
                    }
                })
                .show2();
    }

    private void hideKeyboard() {
        // Hides the keyboard for both fields, since either may hold focus when a row or button is
        // tapped.
        KeyboardUtils.setSoftInputVisible(this, editName, false);
        KeyboardUtils.setSoftInputVisible(this, editIdNum, false);
    }

    private void showExitConfirmDialog() {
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
                        // Confirming discards unsaved edits and returns RESULT_CANCELED; cancel
                        // only closes the prompt and stays on the form.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                })
                .show2();
    }

    @Override
    public void onBackPressed() {
        // A popped fragment consumes the back press. Only when there is no fragment to pop does
        // the changed-data check run, and it falls back to the default back handling when nothing
        // changed.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            if (dataChanged) {
                showExitConfirmDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter backs this form; all of its state lives in the activity.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back: it prompts when data changed and otherwise finishes with
        // RESULT_CANCELED. Every item, the up arrow included, still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            if (dataChanged) {
                showExitConfirmDialog();
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
