/*
 * Runs a form for creating or editing a CompanionVo in one of four modes, chosen by the
 * requestCode extra that the static launch methods set and also pass to startActivityForResult.
 * initViews reads the extras, prefills the form and creates the presenter. onClickBtnSave
 * validates the fields, copies them into companion, and then either returns a result at once or
 * hands the object to the presenter. The CompanionDetailView callbacks hide the loading dialog and
 * either finish with a result or show a toast and keep the screen open. dataChanged, set by text,
 * type and huji edits, decides whether leaving asks for confirmation.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.suke.widget.SwitchButton;
import com.fenritec.android.R;
import com.fenritec.android.presenter.CompanionSavePresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ChildIdTypeDialog;
import com.fenritec.android.ui.component.dialog.HujiSelectDialog;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.view.CompanionDetailView;

/**
 * 新增或编辑同行人
 */
public class CysAddCompanionActivity extends BaseActivity2 implements CompanionDetailView{

	@Bind(R.id.toolbar)
	public Toolbar toolbar;

	@Bind(R.id.text_title)
	public TextView textTitle;

	@Bind(R.id.edit_input_name)
	public EditText editName;
	@Bind(R.id.edit_input_id)
	public EditText editID;
	@Bind(R.id.edit_input_phone)
	public EditText editPhone;
	@Bind(R.id.text_zjlx)
	public TextView textZjlx;
	@Bind(R.id.text_huji)
	public TextView textHuji;

	@Bind(R.id.view_linkman_check)
	public RelativeLayout viewLinkManCheck;
	@Bind(R.id.btn_switch_link_man)
	public SwitchButton btnAddLinkMan;

	private boolean isNew = true;// 是否是新建
	/**
	 * Mirrors the code the caller used. launchNew and launchEdit set 3000 and 3001;
	 * launchNewLinkMan and launchEditLinkMan set 3010 and 3011. It selects the title, the switch
	 * row's visibility and the save path.
	 */
	private int requestCode = 3000; // 请求码
	private CompanionSavePresenter presenter; // 保存或修改同行人
	private CompanionVo companion; // 同行人
	private ProgressDialog loadingDialog; // 显示等待对话框
	private boolean dataChanged = false; // 数据是否修改过
	/**
	 * Chosen credential type, kept apart from companion until save, so picking a type and then
	 * discarding leaves companion unchanged.
	 */
	private int credTypeId;
	private String credTypeName;
	/**
	 * Stays -1 for new entries and also when the index extra is missing.
	 */
	private int index = -1; // 同行人在已选列表中的位置
	private int savedIndex; // 修改前同行人在已选列表中的位置，未找到时为-1
	/**
	 * Built only in the 3000/3001 save branch, and returned with code 3100 by
	 * showCompanionDetail().
	 */
	private Intent resultIntent; // 返回的Intent

	/**
	 * 建立一个新的同行人
	 * @param activity 调用activity
	 */
	public static void launchNew(Activity activity) {
		Intent intent = new Intent(activity, CysAddCompanionActivity.class);
		intent.putExtra("new", true);
		intent.putExtra("requestCode", 3000);
		activity.startActivityForResult(intent, 3000);
	}

	/**
	 * 修改共行人
	 * @param activity 调用activity
	 * @param index 已选列表中的index
	 * @param companion 要修改的共行人
	 */
	public static void launchEdit(Activity activity, int index, CompanionVo companion) {
		Intent intent = new Intent(activity, CysAddCompanionActivity.class);
		intent.putExtra("new", false);
		intent.putExtra("requestCode", 3001);
		intent.putExtra("CompanionVo", companion);
		intent.putExtra("index", index);
		activity.startActivityForResult(intent, 3001);
	}

	/**
	 * 新建联系人
	 * @param activity 调用activity
	 */
	public static void launchNewLinkMan(Activity activity) {
		Intent intent = new Intent(activity, CysAddCompanionActivity.class);
		intent.putExtra("new", true);
		intent.putExtra("requestCode", 3010);
		activity.startActivityForResult(intent, 3010);
	}

	/**
	 * 修改联系人
	 * @param activity 调用activity
	 * @param companion 要修改的联系人
	 * @param index 联系人在联系人列表上的index
	 */
	public static void launchEditLinkMan(Activity activity, int index, CompanionVo companion) {
		Intent intent = new Intent(activity, CysAddCompanionActivity.class);
		intent.putExtra("new", false);
		intent.putExtra("requestCode", 3011);
		intent.putExtra("CompanionVo", companion);
		intent.putExtra("index", index);
		activity.startActivityForResult(intent, 3011);
	}

	private void initViews() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		StatusBarUtils.setStatusBar(this, StatusBarUtils.getStatusBarMode(this));

		Intent intent = getIntent();
		isNew = intent.getBooleanExtra("new", true);
		requestCode = intent.getIntExtra("requestCode", 3000);

		// Only mode 3000 leaves the switch row visible; the other three hide it.
		if (requestCode == 3000 ||
				requestCode == 3001) {
			textTitle.setText(R.string.cys_accordance_adult_data);
			if (requestCode == 3001) {
				viewLinkManCheck.setVisibility(View.GONE);
			}
		} else {
			textTitle.setText(R.string.cys_linkman__data);
			viewLinkManCheck.setVisibility(View.GONE);
		}

		presenter = new CompanionSavePresenter(this, this);

		btnAddLinkMan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (btnAddLinkMan.isChecked()) {
					// Turning the switch on is undone once the stored list already holds 6 or
					// more.
					if (CompanionManager.getInstance().getCompanions().size() >= 6) {
						ToastUtil.show(context, "最多只能添加6个联系人");
						btnAddLinkMan.setChecked(false);
					}
				}
			}
		});

		// A new entry starts with credential type id 1 and its name from CertUtil. The huji label
		// comes from whatever getIsSzNative returns on a fresh object.
		if (isNew) {
			companion = new CompanionVo();
			companion.setCredTypeDictId(1);
			credTypeId = companion.getCredTypeDictId();
			credTypeName = CertUtil.getCertName(credTypeId);
			textZjlx.setText(credTypeName);
			updateHuJiText();
		} else {
			companion = intent.getParcelableExtra("CompanionVo");
			index = intent.getIntExtra("index", -1);
			editName.setText(companion.getName());
			editID.setText(companion.getCredNo());
			editPhone.setText(companion.getPhone());
			credTypeId = companion.getCredTypeDictId();
			credTypeName = CertUtil.getCertName(credTypeId);
			textZjlx.setText(credTypeName);
			updateHuJiText();
			// Prefilling fires the text-change handlers; it is not a user edit.
			dataChanged = false;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cys_add_companion;
	}

	@Override
	public void onBackPressed() {
		// A fragment on the back stack is popped first. Only when there is none does the
		// unsaved-change check run; with no changes, the default back behaviour finishes the
		// activity.
		if (!getSupportFragmentManager().popBackStackImmediate()) {
			if (dataChanged) {
				showDiscardDialog();
			} else {
				super.onBackPressed();
			}
		}
	}

	@OnClick(R.id.btn_save)
	public void onClickBtnSave() {
		// 点击保存按钮
		if (TextUtils.isEmpty(editName.getText().toString())) {
			ToastUtil.show(this, R.string.toast_msg_name);
		} else if (TextUtils.isEmpty(editID.getText().toString())) {
			ToastUtil.show(this, R.string.toast_msg_id_num);
		} else if (TextUtils.isEmpty(editPhone.getText().toString())) {
			ToastUtil.show(this, R.string.toast_msg_phone);
		} else if (requestCode == 3000 ||
				requestCode == 3001) {
			// 新增或修改同行人
			if (CompanionManager.getInstance().isCredUsedExcept(index, editID.getText().toString())) {
				ToastUtil.show(this, R.string.toast_msg_cys_companion_same_card_no);
			} else {
				savedIndex = -1;
				if (!isNew) {
					// Looked up before the setters below overwrite the fields, so the lookup sees
					// companion as it arrived in the intent. A result of -1 chooses returning at
					// once over calling the presenter.
					savedIndex = CompanionManager.getInstance().indexOfSelected(companion);
				}
				companion.setName(editName.getText().toString());
				companion.setCredNo(editID.getText().toString());
				companion.setPhone(editPhone.getText().toString());
				companion.setCredTypeDictId(credTypeId);
				companion.setCredType(credTypeName);
				resultIntent = new Intent();
				resultIntent.putExtra("CompanionVo", companion);
				// There are four outcomes. A new entry with the switch on saves through the
				// presenter, and a new entry with the switch off returns RESULT_OK at once. An
				// edit found at savedIndex updates through the presenter, while an edit not found
				// returns 3100 at once without contacting the presenter.
				if (isNew) {
					if (btnAddLinkMan.isChecked()) {
						// 保存联系人
						showLoading("正在添加联系人...");
						presenter.save(companion);
					} else {
						setResult(RESULT_OK, resultIntent);
						finish();
					}
				} else {
					if (savedIndex != -1) {
						showLoading("正在修改联系人...");
						presenter.update(companion);
					} else {
						setResult(3100, resultIntent);
						finish();
					}
				}
			}
		} else {
			// Modes 3010, 3011 and any other code land here. There is no duplicate check, and
			// savedIndex is again read before the setters run.
			savedIndex = CompanionManager.getInstance().indexOfSelected(companion);
			companion.setName(editName.getText().toString());
			companion.setCredNo(editID.getText().toString());
			companion.setPhone(editPhone.getText().toString());
			companion.setCredTypeDictId(credTypeId);
			companion.setCredType(credTypeName);
			// Only 3010 saves a new entry; every other code reaching here updates.
			if (requestCode == 3010) {
				// 保存联系人
				showLoading("正在添加联系人...");
				presenter.save(companion);
			} else {
				// 更新联系人
				showLoading("正在保存联系人...");
				presenter.update(companion);
			}
		}
	}

	@OnTextChanged(R.id.edit_input_name)
	public void onTextChangeName() {
		// All three text handlers set this flag. It is cleared only once, right after prefill in
		// initViews.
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

	@OnClick(R.id.view_huji)
	public void onClickHuJi() {
		// 选择户籍
		disableInputs();
		HujiSelectDialog hujiDialog = new HujiSelectDialog(this);
		hujiDialog.setListener(new HujiSelectDialog.OnHujiSelectListener() {
			@Override
			public void onLocal() {
				// Marks a change only when the value actually flips. Example: with getIsSzNative
				// 0, onLocal sets 1 and shows the first label; choosing it again changes nothing.
				if (1 != companion.getIsSzNative()) {
					dataChanged = true;
					textHuji.setText("深户");
					companion.setIsSzNative(1);
				}
			}

			@Override
			public void onNonLocal() {
				// Tests != 0, while updateHuJiText shows this label for anything but 1. A stored 2
				// therefore already shows this label, yet choosing it still sets 0 and marks a
				// change.
				if (companion.getIsSzNative() != 0) {
					dataChanged = true;
					textHuji.setText("非深户");
					companion.setIsSzNative(0);
				}
			}
		});
		hujiDialog.show();
	}

	@OnClick(R.id.view_id)
	public void onClickZjlx() {
		// 证件类型
		disableInputs();
		ChildIdTypeDialog childIdTypeDialog = new ChildIdTypeDialog(this,
				CompanionManager.getInstance().getChildCredTypes());
		childIdTypeDialog.setListener(new ChildIdTypeDialog.OnChildIdSelectListener() {
			@Override
			public void onChildIdSelected(String name, int typeId) {
				// Unlike the huji choice, any selection marks a change, even the current type.
				// Only the fields and label change here; companion receives the type on save.
				dataChanged = true;
				credTypeId = typeId;
				credTypeName = name;
				textZjlx.setText(name);
			}
		});
		childIdTypeDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// With changes, the prompt is shown and the item still goes to super. Without changes, the
		// screen finishes with RESULT_CANCELED. Items other than home go straight to super.
		if (item.getItemId() == android.R.id.home) {
			if (dataChanged) {
				showDiscardDialog();
				return super.onOptionsItemSelected(item);
			} else {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	private void updateHuJiText() {
		// Any value other than 1, including a fresh object's default, gets the second label.
		if (1 == companion.getIsSzNative()) {
			textHuji.setText("深户");
		} else {
			textHuji.setText("非深户");
		}
	}

	private void showDiscardDialog() {
		// Neither button saves. The first only dismisses the prompt; the second drops the edits
		// and finishes with RESULT_CANCELED.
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
						setResult(Activity.RESULT_CANCELED);
						finish();
					}
				})
				.show2();
	}

	private void disableInputs() {
		// Hides the soft keyboard for all three fields so it does not cover the picker dialog
		// opened next.
		KeyboardUtils.setSoftInputVisible(this, editName, false);
		KeyboardUtils.setSoftInputVisible(this, editID, false);
		KeyboardUtils.setSoftInputVisible(this, editPhone, false);
	}

	@Override
	public void showCompanionDetail() {
		// 修改联系人成功
		hideLoading();
		// A savedIndex of -1 skips the replacement, but the method still returns 3100 with
		// resultIntent.
		if (savedIndex != -1) {
			CompanionManager.getInstance().replaceCompanion(savedIndex, companion);
		}
		setResult(3100, resultIntent);
		finish();
	}

	@Override
	public void showCompanionDetail(CompanionVo companionVo) {
		// 添加联系人成功
		hideLoading();
		// Returns the object passed in rather than the local companion, together with the
		// addLinkMan flag. The immediate RESULT_OK return in onClickBtnSave does not set that
		// flag.
		Intent intent = new Intent();
		intent.putExtra("CompanionVo", companionVo);
		intent.putExtra("addLinkMan", true);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected BasePresenter getPresenter() {
		// presenter is created in initViews, so this is null until onCreate has run it.
		return presenter;
	}

	@Override
	public void showCompanionDetailError(String msg) {
		// Error and tip callbacks behave alike. The loading dialog is hidden and the activity
		// stays open with its edits, so the user can save again; companion already holds the typed
		// values.
		hideLoading();
		ToastUtil.show(this, msg);
	}

	@Override
	public void showCompanionDetailTip(String msg) {
		hideLoading();
		ToastUtil.show(this, msg);
	}

	private void showLoading(String msg) {
		// One dialog is created lazily and reused. It cannot be cancelled by the user, so only
		// hideLoading, called from a callback, removes it.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCancelable(false);
		}
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			// hide keeps the instance for the next showLoading. The null check covers a callback
			// that arrives before any loading was shown.
			loadingDialog.hide();
		}
	}
}
