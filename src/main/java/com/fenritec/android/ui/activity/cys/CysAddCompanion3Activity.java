/*
 * Form screen for one companion's name, credential type and number, phone and household
 * registration. It works in one of three modes taken from the launching intent: 0 creates a
 * companion, 1 edits one that is already selected, and 2 edits an entry of the contact list. Save
 * validates the input, then either returns the CompanionVo straight to the caller or hands it to
 * CompanionPresenter to add, update or remove. The presenter answers through the CompanionEditView
 * callbacks, which update the CompanionManager2 singleton and finish with RESULT_OK. The
 * credential and registration dialogs write to fields that save later copies into the companion,
 * and they mark hasChanged so that leaving asks for confirmation.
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

import com.suke.widget.SwitchButton;
import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.CompanionPresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.ChildIdTypeDialog;
import com.fenritec.android.ui.component.dialog.HujiSelectDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.IdCardUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.NameValidator;
import com.fenritec.android.util.PhoneValidator;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CompanionEditView;

/**
 * 填写同行亲子人信息
 */
public class CysAddCompanion3Activity extends BaseActivity2 implements CompanionEditView {

	@Bind(R.id.toolbar)
	public Toolbar toolbar;

	@Bind(R.id.text_title)
	public TextView textTitle;

	@Bind(R.id.edit_input_name)
	public EditText editName;

	@Bind(R.id.text_zjlx)
	public TextView textZjlx;

	@Bind(R.id.edit_input_id)
	public EditText editID;

	@Bind(R.id.edit_input_phone)
	public EditText editPhone;

	@Bind(R.id.text_huji)
	public TextView textHuji;

	/**
	 * Row holding the contact-list switch; it is hidden in mode 2, so the switch state plays no
	 * part in that mode's save.
	 */
	@Bind(R.id.view_linkman_check)
	public RelativeLayout viewLinkMan;

	@Bind(R.id.btn_switch_link_man)
	public SwitchButton btnAddLinkMan;

	@Bind(R.id.text_id_title)
	public TextView textIdTitle;

	/**
	 * 模式，新建、编辑、查看
	 */
	private int mode = 0;
	/**
	 * 请求码
	 */
	private int requestCode = 3000;

	/**
	 * Created on the first showLoading and then reused; hideLoading only hides it.
	 */
	private ProgressDialog loadingDialog;

	/**
	 * The object that save writes into. In mode 0 it is a fresh instance; in modes 1 and 2 it is
	 * the parcel from the intent. Its fields change only after validation and the duplicate check
	 * pass.
	 */
	private CompanionVo companion;

	private CompanionPresenter presenter;

	/**
	 * Set only by the registration and credential-type dialogs; typing in the three text fields
	 * does not set it.
	 */
	private boolean hasChanged = false;

	/**
	 * 证件类型id
	 */
	private int credTypeDictId;
	/**
	 * 证件类型名称
	 */
	private String credTypeName;
	/**
	 * 户籍，0 非深户，1 深户
	 */
	private int isSzNative;
	/**
	 * 已选的常用联系人的index
	 */
	private int companionIndex;

	/**
	 * 所有的（列表）常用联系人的index，-1 没有
	 */
	private int linkManIndex;

	/**
	 * 新建页面
	 */
	public static void start(Activity activity) {
		// Mode 0 with request code 3000; the caller receives the outcome in its onActivityResult
		// under that code.
		Intent intent = new Intent(activity, CysAddCompanion3Activity.class);
		intent.putExtra("new", 0);
		intent.putExtra("requestCode", 3000);
		activity.startActivityForResult(intent, 3000);
	}

	/**
	 * 编辑页面
	 */
	public static void startForEdit(Activity activity, CompanionVo companionVo) {
		// Mode 1. The companion travels as a Parcelable extra and must be non-null, because
		// initData dereferences it straight away.
		Intent intent = new Intent(activity, CysAddCompanion3Activity.class);
		intent.putExtra("new", 1);
		intent.putExtra("CompanionVo", companionVo);
		intent.putExtra("requestCode", 3001);
		activity.startActivityForResult(intent, 3001);
	}

	/**
	 * 查看页面
	 */
	public static void startForView(Activity activity, CompanionVo companionVo) {
		// Mode 2 with request code 3002; it takes the same CompanionVo extra as the edit mode.
		Intent intent = new Intent(activity, CysAddCompanion3Activity.class);
		intent.putExtra("new", 2);
		intent.putExtra("CompanionVo", companionVo);
		intent.putExtra("requestCode", 3002);
		activity.startActivityForResult(intent, 3002);
	}

	@Override
	protected BasePresenter getPresenter() {
		// Returns the presenter that initData assigns; before that, it returns null.
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cys_add_companion3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData dereferences the bound view fields, so it must not run before the views have
		// been bound.
		initData();
	}

	private void initData() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		StatusBarUtils.setPaddingTop(this, StatusBarUtils.getStatusBarHeight(this));
		presenter = new CompanionPresenter(this, this);

		Intent intent = getIntent();
		// A missing "new" extra falls back to 0, which opens the page in create mode.
		mode = intent.getIntExtra("new", 0);
		requestCode = intent.getIntExtra("requestCode", 3000);

		switch (mode) {
			case 0:
				companion = new CompanionVo();
				// A new companion starts with credential type 1. That is the only type whose
				// number save checks with IdCardUtils.
				companion.setCredTypeDictId(1);
				credTypeDictId = companion.getCredTypeDictId();
				credTypeName = CertUtil.getCertName(credTypeDictId);
				isSzNative = 0;
				break;
			case 1:
				companion = intent.getParcelableExtra("CompanionVo");
				credTypeDictId = companion.getCredTypeDictId();
				credTypeName = CertUtil.getCertName(credTypeDictId);
				isSzNative = companion.getIsSzNative();
				editName.setText(companion.getName());
				editID.setText(companion.getCredNo());
				editPhone.setText(companion.getPhone());

				// 获取已选的常用联系人的index
				companionIndex = CompanionManager2.getInstance().indexOfSelectedByCredential(companion);
				// 获取所有的（列表）常用联系人的index
				linkManIndex = CompanionManager2.getInstance().indexOfCompanionById(companion);
				// The switch is pre-checked only when the companion is found in the contact list
				// and is flagged as selected; otherwise it keeps its layout default.
				if(linkManIndex != -1 && companion.isSelect()) {
					btnAddLinkMan.setChecked(true);
				}
				break;
			case 2:
				companion = intent.getParcelableExtra("CompanionVo");
				credTypeDictId = companion.getCredTypeDictId();
				credTypeName = CertUtil.getCertName(credTypeDictId);
				isSzNative = companion.getIsSzNative();
				editName.setText(companion.getName());
				editID.setText(companion.getCredNo());
				editPhone.setText(companion.getPhone());

				// 获取所有的（列表）常用联系人的index
				linkManIndex = CompanionManager2.getInstance().indexOfCompanionById(companion);
				// companionIndex is not looked up in this mode and stays 0, but only the mode 1
				// paths use it.
				viewLinkMan.setVisibility(View.GONE);
				break;
		}
		textIdTitle.setText(credTypeName); // 证件标题
		textZjlx.setText(credTypeName); // 证件类型文本
		updateHuJiText();
	}

	private void updateHuJiText() {
		// Only 1 shows the local label; 0 and any other value show the non-local one.
		if(1 == isSzNative) {
			textHuji.setText("深户");
		} else {
			textHuji.setText(("非深户"));
		}
	}

	@Override
	public void onCompanionEdited() {
		hideLoading();
		// Acts only in mode 1, replacing the selected entry at companionIndex. In the other modes
		// the loading dialog is hidden and the page stays open.
		if(1 == mode) {
			//编辑成功
			CompanionManager2.getInstance().updateSelected(companionIndex, companion);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCompanionAdded(long id) {
		hideLoading();
		// The server-assigned id and the selected flag are written before the companion is
		// returned or stored, so the caller receives the final state.
		companion.setId(id);
		companion.setSelect(true);
		if(0 == mode) {
			//新建成功
			Intent intent = new Intent();
			intent.putExtra("CompanionVo", companion);
			// The addLinkMan flag tells the caller that the companion was also added to the
			// contact list; the save path that skips the list omits it.
			intent.putExtra("addLinkMan", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else if(1 == mode) {
			//编辑成功，并选为同行亲子人
			CompanionManager2.getInstance().updateSelectedAndAddToList(companionIndex, companion);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void showAddError(String error) {
		hideLoading();
		ToastUtil.show(this, error);
	}

	@Override
	public void onCompanionChanged() {
		// Mode 1 updates the selected entry at companionIndex, while mode 2 updates the snapshot.
		// In mode 0 nothing happens.
		if(1 == mode) {
			//编辑成功，但不是同行亲子人
			CompanionManager2.getInstance().updateSelected(companionIndex, companion);
			setResult(Activity.RESULT_OK);
			finish();
		} else if(2 == mode) {
			// 查看，编辑成功
			CompanionManager2.getInstance().updateSnapshot(companion);
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void showRemoveError(String tip) {
		hideLoading();
		ToastUtil.show(this, tip);
	}

	@Override
	public void showUpdateError(String msg) {
		hideLoading();
		ToastUtil.show(this, msg);
	}

	private void showSaveConfirmDialog() {
		// Cancel keeps the user on the page. Confirm leaves without saving anything and finishes
		// with RESULT_CANCELED.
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

	@Override
	public void onBackPressed() {
		// popBackStackImmediate returns true when it popped a fragment; only when nothing was
		// popped does the back press count as leaving the page.
		if(!getSupportFragmentManager().popBackStackImmediate()) {
			if(hasChanged) {
				showSaveConfirmDialog();
			} else {
				super.onBackPressed();
			}
		}
	}

	/********************************************  Event Callbacks  ********************************************************************/

	@OnClick(R.id.btn_save)
	public void onClickBtnSave() {
		// The checks run in order and the first failing one shows its toast and ends the call.
		// Empty fields are caught first, then the name and phone format. The credential number is
		// format-checked only for type 1; other types just need a non-empty value. For example,
		// type 1 with "123" fails, while another type with "123" passes.
		String cysName = editName.getText().toString().trim();
		String cysNum = editID.getText().toString().trim();
		String cysPhone = editPhone.getText().toString().trim();

		if(TextUtils.isEmpty(cysName)) {
			ToastUtil.show(this, R.string.toast_msg_name);
		} else if(TextUtils.isEmpty(cysNum)) {
			ToastUtil.show(this, R.string.toast_msg_id_num);
		} else if(TextUtils.isEmpty(cysPhone)) {
			ToastUtil.show(this, R.string.toast_msg_phone);
		} else if(!NameValidator.isValid(cysName)) {
			ToastUtil.show(this, R.string.toast_msg_name_validated); // 姓名输入非法
		} else if(credTypeDictId == 1 && !IdCardUtils.isValid(cysNum)) {
			ToastUtil.show(this, R.string.toast_msg_id_validated); // 身份证号码输入非法
		} else if(!PhoneValidator.isValid(cysPhone)) {
			ToastUtil.show(this, R.string.toast_msg_phone_validated); // 手机号码输入非法
		} else {
			// 通过了基本输入合法性判断
			if(mode == 0) {
				// 新建
				if(CompanionManager2.getInstance().hasSelectedWithCredential(credTypeDictId, cysNum)) {
					ToastUtil.show(this, R.string.toast_msg_cys_companion_same_card_no); // 亲子人证件已存在，不能重复添加同行亲子人
				} else {
					companion.setName(cysName);
					companion.setCredNo(cysNum);
					companion.setPhone(cysPhone);
					companion.setCredTypeDictId(credTypeDictId);
					companion.setCredType(credTypeName);
					companion.setIsSzNative(isSzNative);

					// When the switch is on, the companion must be new to the contact list and the
					// list must have room. The server add then reports back through
					// onCompanionAdded. When the switch is off, the companion goes back to the
					// caller with no request.
					if(btnAddLinkMan.isChecked()) {
						if(CompanionManager2.getInstance().hasCompanionWithCredential(credTypeDictId, cysNum)) {
							// 不能重复添加联系人
							ToastUtil.show(this, "不能重复添加联系人");
						} else if(CompanionManager2.getInstance().isCompanionListFull()) {
							// 判断列表
							ToastUtil.show(this, "最多只能添加6个常用联系人");
						} else {
							showLoading("正在添加联系人...");
							presenter.add(companion);
						}
					} else {
						// 不添加到联系人
						Intent intent = new Intent();
						intent.putExtra("CompanionVo", companion);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}
			} else if(1 == mode) {
				// 编辑（已选取为同行亲子人的）
				if(CompanionManager2.getInstance().hasDuplicateCredential(companion, credTypeDictId, cysNum)) {
					ToastUtil.show(this, R.string.toast_msg_cys_companion_same_card_no); // 亲子人证件已存在，不能重复添加同行亲子人
				} else {
					companion.setName(cysName);
					companion.setCredNo(cysNum);
					companion.setPhone(cysPhone);
					companion.setCredTypeDictId(credTypeDictId);
					companion.setCredType(credTypeName);
					companion.setIsSzNative(isSzNative);
					// linkManIndex is -1 when initData did not find the companion in the contact
					// list. Adding it then goes through onCompanionAdded in mode 1, and leaving it
					// out updates only the local selection.
					if (-1 == linkManIndex) {
						// 直接编辑
						if (btnAddLinkMan.isChecked()) {
							// 新增到列表，需要（同时）更改id
							showLoading("");
							presenter.add(companion);
						} else {
							// 不用同步到联系人列表
							CompanionManager2.getInstance().updateSelected(companionIndex, companion);
							setResult(Activity.RESULT_OK);
							finish();
						}
					} else {//说明这时CompanionManager2已存在 即这个companion已经在“常用联系人”里面有记录
						// Turning the switch off for a listed contact calls remove with its id.
						// Leaving it on updates the contact.
						if (!btnAddLinkMan.isChecked()) {
							showLoading("");
							// 需要从列表移除
							presenter.remove(companion.getId());
						} else {
							// 需要更新
							showLoading("");
							presenter.update(companion);
						}
					}
				}
			} else if(2 == mode) {
				// 查看，编辑（未选取为同行亲子人的），针对联系人
				if(CompanionManager2.getInstance().hasOtherCompanionWithCredential(companion, credTypeDictId, cysNum)) {
					ToastUtil.show(this, R.string.toast_msg_cys_companion_same_card_no); // 亲子人证件已存在，不能重复添加同行亲子人
				} else {
					companion.setName(cysName);
					companion.setCredNo(cysNum);
					companion.setPhone(cysPhone);
					companion.setCredTypeDictId(credTypeDictId);
					companion.setCredType(credTypeName);
					companion.setIsSzNative(isSzNative);
					showLoading("");
					presenter.update(companion);
				}
			}
		}
	}

	@OnClick(R.id.view_huji)
	public void onClickHuJi() {
		// The text fields are disabled before the dialog appears.
		disableEdits();
		HujiSelectDialog dialog = new HujiSelectDialog(this);
		dialog.setListener(new HujiSelectDialog.OnHujiSelectListener() {
			@Override
			public void onLocal() {
				// The flag and label change only when the choice differs. For example, with
				// isSzNative 0, choosing local sets 1 and marks a change; choosing local again
				// does nothing.
				if(1 != isSzNative) {
					hasChanged = true;
					textHuji.setText("深户");
					isSzNative = 1;
				}
			}

			@Override
			public void onNonLocal() {
				if(0 != isSzNative) {
					hasChanged = true;
					textHuji.setText("非深户");
					isSzNative = 0;
				}
			}
		});
		dialog.show();
	}

	@OnClick(R.id.view_id)
	public void onClickZjlx() { // 证件选择
		disableEdits();

		// The credential dialog is built and shown 500 ms after the tap.
		DelayUtil.runDelayed(500, new DelayUtil.SimpleCallback() {
			@Override
			public void onFinish() {
				ChildIdTypeDialog dialog = new ChildIdTypeDialog(context, ChildCredTypeVo.createDefaultData());
				dialog.setListener(new ChildIdTypeDialog.OnChildIdSelectListener() {
					@Override
					public void onChildIdSelected(String name, int id) {
						// Unlike the registration dialog, this marks a change even when the same
						// type is chosen again.
						hasChanged = true;

						// The new type decides at save whether the number is checked as an ID card
						// (type 1) and is copied into the companion with its name.
						credTypeDictId = id;
						credTypeName = name;
						textIdTitle.setText(credTypeName);
						textZjlx.setText(credTypeName);
					}
				});
				dialog.show();
			}
		});
	}

	/****************************************  Private Methods  *************************************************/

	private void hideLoading() {
		// Safe to call before any request has been sent: it does nothing while the dialog has
		// never been created.
		if(null != loadingDialog) {
			loadingDialog.hide();
		}
	}

	/**
	 * 弹出Dialog前，禁用所有EditText
	 */
	private void disableEdits() {
		KeyboardUtils.setEditEnabled(this, editName, false);
		KeyboardUtils.setEditEnabled(this, editID, false);
		KeyboardUtils.setEditEnabled(this, editPhone, false);
	}

	private void showLoading(String msg) {
		if(null == loadingDialog) {
			loadingDialog = new ProgressDialog(this);
			// Not cancelable, so the user cannot dismiss the progress dialog while a presenter
			// request is pending.
			loadingDialog.setCancelable(false);
		}
		loadingDialog.setMessage(msg);
		loadingDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up button works like back but skips the fragment back stack; leaving without
		// changes finishes with RESULT_CANCELED.
		if (item.getItemId() == android.R.id.home) {
			if(hasChanged) {
				showSaveConfirmDialog();
			} else {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		}
		// The superclass handler runs for every item, including after finish for the up button.
		return super.onOptionsItemSelected(item);
	}
}
