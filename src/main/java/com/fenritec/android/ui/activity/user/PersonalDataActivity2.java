/*
 * Shows and edits the signed-in user's profile: nickname, gender, birthday and avatar, in a
 * collapsing-toolbar screen. initView fills the widgets from UserPrefs and UserHeadPhotoManager,
 * and the gender and birthday dialogs write into sexValue and birthdayMillis, setting dataChanged
 * and showing the save button. Saving passes the name, sexValue and birthdayMillis to
 * UploadPresenter.uploadData. Avatar changes run through onActivityResult (camera or gallery, then
 * a 300x300 crop) and end in uploadHeaderPhoto. Results come back through the ControlView
 * callbacks, which show toasts or prompt dialogs, refresh the avatar, or finish the screen.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.view.ControlView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter2.UploadPresenter;
import com.fenritec.android.util.BitmapUtil;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.ImageUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.StatusBarUtils;
import com.fenritec.android.util.ToastUtil;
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

import java.io.File;
import java.util.Date;

public class PersonalDataActivity2 extends BaseActivity2 implements ControlView, PhotoSelectDialog.OnPhotoSelectListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;

    @Bind(R.id.imgv_header_bg)
    public ImageView imgvHeaderBg;
    @Bind(R.id.imgv_header)
    public CircleImageView imgvHeader;
    @Bind(R.id.edit_name)
    public EditText editName;
    @Bind(R.id.text_sex)
    public TextView textSex;
    @Bind(R.id.text_birthday)
    public TextView textBirthday;
    @Bind(R.id.btn_save)
    public Button btnSave;

    /**
     * Gender to upload: 0 for woman, 1 for man, null when unset; it is passed as is to uploadData,
     * so null reaches the presenter when the stored value was neither 0 nor 1.
     */
    private Integer sexValue;
    /**
     * Birthday in epoch milliseconds, or null when unset; a stored 0 is turned into null in
     * initView.
     */
    private Long birthdayMillis;
    /**
     * Assigned in initView, which onCreate calls right after super.onCreate, so code that runs
     * inside super.onCreate sees null from getPresenter.
     */
    private UploadPresenter presenter;

    /**
     * Set only when a gender or birthday is picked, not by name edits, and cleared by showToast;
     * it decides whether leaving through the toolbar's up button asks to save.
     */
    private boolean dataChanged = false;
    /**
     * Created lazily by showError and reused afterwards; hideLoading hides it but never clears the
     * field.
     */
    private ProgressDialog loadingDialog;

    /**
     * Passes the header photo view and the shared element name from
     * R.string.scene_animation_personal_data, so the calling screen's avatar animates into this
     * screen.
     */
    public static void startWithTransition(Activity activity, View headerPhoto) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity, headerPhoto, activity.getResources().
                        getString(R.string.scene_animation_personal_data));
        Intent intent = new Intent(activity, PersonalDataActivity2.class);
        activity.startActivity(intent, options.toBundle());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalDataActivity2.class);
        context.startActivity(intent);
    }

    /**
     * The crop result carries the bitmap under the "data" extra; it is sent as a Base64 JPEG at
     * quality 100, with the bitmap itself also given to the presenter.
     */
    private void uploadCroppedAvatar(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            presenter.uploadHeaderPhoto("image/jpeg", BitmapUtil.toBase64(bitmap,
                                                                          Bitmap.CompressFormat.JPEG,
                                                                          100), bitmap);
        }
    }

    /**
     * setSupportActionBar must run before any getSupportActionBar call, since the action bar
     * returned is the one backed by toolbar.
     */
    private void initView() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.fitToolbar(toolbar, this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The collapsing layout's own title is turned off so only the action bar title shows.
        toolbarLayout.setTitleEnabled(false);
        getSupportActionBar().setTitle(R.string.person_center_data);
        presenter = new UploadPresenter(this, this);

        editName.setText(UserPrefs.getInstance().getNickname());
        int sex = UserPrefs.getInstance().getSex();
        // Maps the stored sex onto text and sexValue: 0 shows woman, 1 shows man, and any other
        // value, e.g. 2, shows not set and leaves sexValue null.
        if (sex == 0) {
            sexValue = 0;
            textSex.setText(R.string.woman);
        } else if (1 == sex) {
            sexValue = 1;
            textSex.setText(R.string.man);
        } else {
            sexValue = null;
            textSex.setText(R.string.no_set);
        }
        birthdayMillis = UserPrefs.getInstance().getBirthday();
        // Treats both null and 0 as no birthday, so an epoch-zero date cannot be shown; e.g. a
        // stored 0 leaves birthdayMillis null and the text not set.
        if (birthdayMillis == null || birthdayMillis == 0) {
            birthdayMillis = null;
            textBirthday.setText(R.string.no_set);
        } else {
            textBirthday.setText(DateUtils.formatDate(birthdayMillis));
        }

        // Without a cached head photo the layout's own image stays in place.
        if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
            imgvHeader.setImageBitmap(UserHeadPhotoManager.getInstance().getHeadPhoto());
        }

        presenter = new UploadPresenter(this, this);
        KeyboardUtils.setSoftInputVisible(this, false);
        // The save button starts hidden and appears once a field is edited.
        btnSave.setVisibility(View.GONE);
        loadHeaderBackground();
    }

    /**
     * Uses the blurred copy of the avatar as the header background, with the bundled
     * city_other_sunny image when none is cached.
     */
    private void loadHeaderBackground() {
        Bitmap bitmap = UserHeadPhotoManager.getInstance().getBlurPhoto();
        if (bitmap != null) {
            imgvHeaderBg.setImageBitmap(bitmap);
        } else {
            imgvHeaderBg.setImageResource(R.mipmap.city_other_sunny);
        }
    }

    /**
     * With unsaved picks it asks before leaving: cancel discards the changes and finishes, save
     * uploads the current values and leaves closing to onUploadDataSuccess. Without unsaved picks
     * it goes back at once.
     */
    private void handleNavigateBack() {
        if (dataChanged) {
            new PromptDialog.Builder(this)
                    .setMessage(R.string.dlg_msg_persent_data_change_save)
                    .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setButton2(R.string.save, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                            presenter.uploadData(editName.getText().toString(), sexValue,
                                                 birthdayMillis);
                        }
                    }).show2();
        } else {
            onBackPressed();
        }
    }

    //region override method

    private void hideSoftInput() {
        KeyboardUtils.setSoftInputVisible(this, editName, false);
    }

    /**
     * Reloads both the avatar and the blurred background from UserHeadPhotoManager, but only when
     * a head photo is now cached; the toast shows in either case.
     */
    @Override
    public void onUploadHeaderPhotoSuccess() {
        ToastUtil.show(this, R.string.person_center_uploading_header_photo_success);
        if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
            imgvHeader.setImageBitmap(
                    UserHeadPhotoManager.getInstance().getHeadPhoto());
            loadHeaderBackground();
        }
    }

    /**
     * Hides the save button, then finishes after 1000 ms so the success toast can be seen before
     * the screen closes.
     */
    @Override
    public void onUploadDataSuccess() {
        btnSave.setVisibility(View.GONE);
        ToastUtil.show(this, R.string.person_center_uploading_persent_data_success);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Hides any loading dialog, then tells the user their login has timed out; confirming calls
     * LoginManager.login with null.
     */
    @Override
    public void onFinish() {
        hideLoading();
        new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_login_time_out)
                                      .setButton1(R.string.confirm,
                                                  new PromptDialog.ButtonClickListener() {

                                                      @Override
                                                      public void onClick2(Dialog dialog,
                                                                          int which) {
                                                          dialog.dismiss();
                                                          LoginManager.getInstance().login(null);
                                                      }
                                                  }).show2();
    }

    @Override
    public void onPhotoSelected() {
        ImageUtils.openGallery(this);
    }

    /**
     * Opens the camera only when the permission check passes; otherwise the camera is opened from
     * onRequestPermissionsResult once the permission is granted.
     */
    @Override
    public void onCameraSelected() {
        if (PermissionUtil.checkCameraPermission(this)) {
            ImageUtils.openCamera(this);
        }
    }

    /**
     * Shows the error text inside the progress dialog, set cancelable so the user can dismiss it
     * with back.
     */
    @Override
    public void showError(String error) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(error);
        loadingDialog.show();
    }

    /**
     * Clears dataChanged before showing the message, so going up afterwards no longer asks to
     * save.
     */
    @Override
    public void showToast(String msg) {
        dataChanged = false;
        hideLoading();
        new PromptDialog.Builder(this).setMessage(msg).setButton1(R.string.confirm,
                                                  new PromptDialog.ButtonClickListener() {
                                                      @Override
                                                      public void onClick2(Dialog dialog,
                                                                          int which) {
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
        return R.layout.activity_personal_data2;
    }

    /**
     * Only hides the dialog, so showError can show the same instance again.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip every step and go straight to the superclass.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            // The camera writes to a fixed path, so the crop reads the file at getCameraImagePath
            // instead of the result intent; data may be null here.
            case ImageUtils.REQUEST_CAMERA: // 拍照后裁剪数据
                ImageUtils.cropImage(this,
                                 Uri.fromFile(new File(ImageUtils.getCameraImagePath())),
                                 300, 300);
                break;
            // Gallery results give the picked image's Uri in data, which is cropped to 300x300.
            case ImageUtils.REQUEST_GALLERY: // 读取相册缩放图片
                if (data != null) {
                    ImageUtils.cropImage(this, data.getData(), 300, 300);
                }
                break;
            // The crop step's result carries the bitmap that uploadCroppedAvatar uploads.
            case ImageUtils.REQUEST_CROP: // 处理裁剪后的照片数据
                if (data != null) {
                    uploadCroppedAvatar(data);
                }
                break;
            default:
                break;
        }
        // Handled results also reach the superclass, so BaseActivity2 sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //endregion

    @Override
    public void onBackPressed() {
        // Pops one fragment back stack entry if there is one, and finishes the activity only when
        // the stack is empty.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    @OnClick(R.id.text_birthday)
    public void onClickBirthday() {
        // The picker opens at the stored birthday from UserPrefs, not at birthdayMillis, so an
        // unsaved earlier pick is not its start date; with no stored birthday it opens at today.
        Long birthday = UserPrefs.getInstance().getBirthday();
        Date start;
        if (birthday == null || birthday == 0) {
            start = new Date();
        } else {
            start = new Date(birthday);
        }
        DatetimePickerDialog dialog = new DatetimePickerDialog(this,
                                                               start,
                                                               DatetimePickerView.Type.DATE);
        dialog.setListener(new DatetimePickerDialog.OnDatetimeSelectedListener() {
            @Override
            public void onDatetimeSelected(Date date, String fullDatetime) {
                // A pick sets dataChanged, stores its millis for upload and shows the picker's own
                // formatted text, not DateUtils.formatDate.
                dataChanged = true;
                birthdayMillis = date.getTime();
                textBirthday.setText(fullDatetime);
                btnSave.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * The dialog offers only man and woman, so after any pick sexValue is 0 or 1 and never null.
     */
    @OnClick(R.id.text_sex)
    public void onClickGender() {
        GenderSelectDialog dialog = new GenderSelectDialog(this);
        dialog.setListener(new GenderSelectDialog.OnGenderSelectListener() {
            @Override
            public void onMan() {
                dataChanged = true;
                textSex.setText(R.string.man);
                sexValue = 1;
                btnSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onWoman() {
                dataChanged = true;
                textSex.setText(R.string.woman);
                sexValue = 0;
                btnSave.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Sends the current values even if none changed; a null sexValue or birthdayMillis is passed
     * through as is.
     */
    @OnClick(R.id.btn_save)
    public void onClickSave() {
        presenter.uploadData(editName.getText().toString(), sexValue, birthdayMillis);
    }

    /**
     * Hides the keyboard first so it does not cover the dialog; the dialog reports the choice back
     * through onPhotoSelected or onCameraSelected.
     */
    @OnClick(R.id.imgv_header)
    public void onClickheaderPhoto() {
        KeyboardUtils.setSoftInputVisible(this, false);
        PhotoSelectDialog dialog = new PhotoSelectDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; the result of the super call is still returned, so
        // the event also reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            handleNavigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * Any granted result opens the camera whatever the requestCode, since the camera is the only
     * permission asked for on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (PermissionUtil.isGranted(permissions, grantResults)) {
            ImageUtils.openCamera(this);
        } else {
            ToastUtil.show(this, R.string.toast_msg_camera_permission);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows the save button while the name is non-empty and hides it when cleared, so an empty
     * nickname cannot be saved with the button, but this does not set dataChanged.
     */
    @OnTextChanged(R.id.edit_name)
    public void onTextChangeName(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(editName.getText().toString())) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
    }
}
