/*
 * Shows the stored profile (nickname, gender, birthday, head photo) for editing and saves changes
 * through an UploadPresenter that reports back through the ControlView callbacks. initData fills
 * the views from UserPrefs and UserHeadPhotoManager and hides the save button. Gender and birthday
 * choices set the modified flag and reveal the button, and name edits show it only for a non-empty
 * name. A new head photo goes from gallery or camera through a 300 by 300 crop to an immediate
 * Base64 JPEG upload, and leaving with modified set asks whether to save or discard.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter2.UploadPresenter;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.ui.component.dialog.GenderSelectDialog;
import com.fenritec.android.ui.component.dialog.PhotoSelectDialog;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.wheel.dialog.DatetimePickerDialog;
import com.fenritec.android.ui.component.wheel.dialog.DatetimePickerView;
import com.fenritec.android.util.BitmapUtil;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.ImageUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.ControlView;

import java.io.File;
import java.util.Date;

public class PersonalDataActivity extends BaseActivity2 implements ControlView, PhotoSelectDialog.OnPhotoSelectListener {

    @Bind(R.id.imgv_header)
    public CircleImageView imgvHeader;
    @Bind(R.id.edit_name)
    public EditText editName;
    @Bind(R.id.text_sex)
    public TextView textSex;
    @Bind(R.id.text_birthday)
    public TextView textBirthday;
    @Bind(R.id.text_verification_info)
    public TextView textVerification;
    @Bind(R.id.btn_verification)
    public Button btnVerification;
    @Bind(R.id.btn_save)
    public Button btnSave;

    private UploadPresenter presenter;
    /**
     * Created on the first showError call and reused afterwards; hideLoading hides it only if it
     * exists.
     */
    private ProgressDialog progressDialog;
    // user info
    private boolean modified = false;
    /**
     * 0 for woman, 1 for man, null when the stored value is neither.
     */
    private Integer sex;
    /**
     * Milliseconds since the epoch, or null when unset.
     */
    private Long birthday;

    @OnClick(R.id.imgv_header)
    public void onClickheaderPhoto() {
        KeyboardUtils.setSoftInputVisible(this, false);
        PhotoSelectDialog dialog = new PhotoSelectDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onPhotoSelected() {
        ImageUtils.openGallery(this);
    }

    @Override
    public void onCameraSelected() {
        // Opens the camera only when permission is already held; otherwise a later permission
        // result opens it if granted.
        if (PermissionUtil.checkCameraPermission(this)) {
            ImageUtils.openCamera(this);
        }
    }

    @OnClick(R.id.text_sex)
    public void onClickGender() {
        GenderSelectDialog dialog = new GenderSelectDialog(this);
        dialog.setListener(new GenderSelectDialog.OnGenderSelectListener() {
            @Override
            public void onMan() {
                modified = true;
                textSex.setText(R.string.man);
                sex = 1;
                btnSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onWoman() {
                modified = true;
                textSex.setText(R.string.woman);
                sex = 0;
                btnSave.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.text_birthday)
    public void onClickBirthday() {
        // The picker starts on the stored birthday, not one just picked in this session, or on
        // today when the stored value is null or 0.
        Long timestamp = UserPrefs.getInstance().getBirthday();
        Date date;
        if (timestamp == null || timestamp == 0) {
            date = new Date();
        } else {
            date = new Date(timestamp);
        }
        DatetimePickerDialog dialog = new DatetimePickerDialog(this, date, DatetimePickerView.Type.DATE);
        dialog.setListener(new DatetimePickerDialog.OnDatetimeSelectedListener() {
            @Override
            public void onDatetimeSelected(Date date, String formatedText) {
                modified = true;
                birthday = date.getTime();
                textBirthday.setText(formatedText);
                btnSave.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    @OnTextChanged(R.id.edit_name)
    public void onTextChangeName(CharSequence text, int start, int before, int count) {
        // Reads the field rather than the text argument. Save shows for any non-empty name, even
        // one left unchanged.
        if (TextUtils.isEmpty(editName.getText().toString())) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ripple_back)
    public void onClickBack() {
        if (modified) {
            // The cancel button discards: it closes the dialog and finishes without saving. The
            // save button uploads and leaves closing to onUploadDataSuccess.
            new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_persent_data_change_save).setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                @Override
                public void onClick2(Dialog dlg, int which) {
                    dlg.dismiss();
                    PersonalDataActivity.this.finish();
                }
            }).setButton2(R.string.save, new PromptDialog.ButtonClickListener() {
                @Override
                public void onClick2(Dialog dlg, int which) {
                    dlg.dismiss();
                    // sex and birthday may be null here when the stored profile had none.
                    presenter.uploadData(editName.getText().toString(), sex, birthday);
                }
            }).show2();
        } else {
            // With no gender or birthday change, the normal back handling runs with no prompt.
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        presenter.uploadData(editName.getText().toString(), sex, birthday);
    }

    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Reads the cropped Bitmap from the "data" extra; a crop result with no extras uploads
            // nothing.
            Bitmap photo = extras.getParcelable("data");

            presenter.uploadHeaderPhoto("image/jpeg", BitmapUtil.toBase64(photo, Bitmap.CompressFormat.JPEG, 100), photo);
        }
    }

    private void initData() {
        editName.setText(UserPrefs.getInstance().getNickname());
        // Any stored value other than 0 or 1 counts as unset. Example: 2 shows the no-set text and
        // leaves sex null.
        int sex = UserPrefs.getInstance().getSex();
        if (0 == sex) {
            this.sex = 0;
            textSex.setText(R.string.woman);
        } else if (1 == sex) {
            this.sex = 1;
            textSex.setText(R.string.man);
        } else {
            this.sex = null;
            textSex.setText(R.string.no_set);
        }
        birthday = UserPrefs.getInstance().getBirthday();
        // 0 is treated like null, so an unset birthday is sent as null rather than as the epoch.
        if (birthday == null || birthday == 0) {
            birthday = null;
            textBirthday.setText(R.string.no_set);
        } else {
            textBirthday.setText(DateUtils.formatDate(birthday));
        }

        if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
            imgvHeader.setImageBitmap(UserHeadPhotoManager.getInstance().getHeadPhoto());
        }
        // The presenter is created after the views are filled; until then presenter is null.
        presenter = new UploadPresenter(this, this);
        KeyboardUtils.setSoftInputVisible(this, false);
        // Must come last: the setText on the name above fires onTextChangeName, which shows Save
        // for a non-empty nickname.
        btnSave.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        KeyboardUtils.setSoftInputVisible(this, editName, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; both branches still pass the result to the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageUtils.REQUEST_CAMERA: {
                    // The camera writes to the path from ImageUtils, so that file is cropped to
                    // 300 by 300 instead of the returned intent.
                    ImageUtils.cropImage(this, Uri.fromFile(new File(ImageUtils.getCameraImagePath())), 300, 300);
                }
                break;

                case ImageUtils.REQUEST_CROP: {
                    if (data != null) {
                        handleCropResult(data);
                    }
                }
                break;

                case ImageUtils.REQUEST_GALLERY: {
                    if (data != null) {
                        ImageUtils.cropImage(this, data.getData(), 300, 300);
                    }
                }
                break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onUploadHeaderPhotoSuccess() {
        // show toast
        ToastUtil.show(this, R.string.person_center_uploading_header_photo_success);
        // The image shown comes from UserHeadPhotoManager; if the manager holds none, the old
        // image stays.
        if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
            imgvHeader.setImageBitmap(UserHeadPhotoManager.getInstance().getHeadPhoto());
        }
    }

    @Override
    public void onUploadDataSuccess() {
        // Hides Save at once so it cannot be tapped again during the 1000 ms before finish.
        btnSave.setVisibility(View.GONE);
        // show toast, then close after 1s
        ToastUtil.show(this, R.string.person_center_uploading_persent_data_success);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // back
                finish();
            }
        }, 1000);

    }

    @Override
    public void onFinish() {
        // Clears any progress dialog, then asks the user to confirm before a fresh login with no
        // callback, so the failed save is not retried.
        hideLoading();
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_login_time_out).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
            @Override
            public void onClick2(Dialog dlg, int which) {
                dlg.dismiss();
                LoginManager.getInstance().login(null);
            }
        }).show2();
    }

    @Override
    public void showError(String error) {
        // Shows the error text inside a cancelable progress dialog, reusing one instance across
        // calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(error);
        progressDialog.show();
    }

    @Override
    public void showToast(String text) {
        // Clears modified, so a later back tap closes without the save prompt.
        modified = false;
        hideLoading();
        new PromptDialog.Builder(this).setMessage(text).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
            @Override
            public void onClick2(Dialog dlg, int which) {
                dlg.dismiss();
            }
        }).show2();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the camera whenever isGranted passes, whatever the requestCode is.
        if (PermissionUtil.isGranted(permissions, grantResults)) {
            ImageUtils.openCamera(this);
        } else {
            ToastUtil.show(this, R.string.toast_msg_camera_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void hideLoading() {
        // hide keeps the dialog object so showError can reuse it.
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }
}
