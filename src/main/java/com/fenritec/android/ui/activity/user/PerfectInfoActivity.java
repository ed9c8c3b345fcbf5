/*
 * Collects a nickname, gender, birthday and optional head photo, and submits them through an
 * UploadPresenter that reports back through the ControlView callbacks. The gender picker, birthday
 * picker and name edits store choices in fields and call updateSubmitState, which enables the
 * finish button only when all three are valid. A head photo goes from gallery or camera to a crop,
 * then to a Base64 JPEG upload; the uploading flag makes showError and hideLoading leave the form
 * alone while that upload is pending. When the presenter calls onFinish, the activity logs in
 * again and retries the submit.
 */
package com.fenritec.android.ui.activity.user;

import android.app.Dialog;
import android.content.Context;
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
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.dialog.GenderSelectDialog;
import com.fenritec.android.ui.component.dialog.PhotoSelectDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.wheel.dialog.DatetimePickerDialog;
import com.fenritec.android.ui.component.wheel.dialog.DatetimePickerView;
import com.fenritec.android.util.BitmapUtil;
import com.fenritec.android.util.ImageUtils;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.ControlView;

import java.io.File;
import java.util.Date;

public class PerfectInfoActivity extends BaseActivity2 implements ControlView, PhotoSelectDialog.OnPhotoSelectListener {


    /**
     * Starts the activity with a bare intent and no extras, so every field begins from its
     * default.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.imgv_header)
    public CircleImageView imgvHeader;
    @Bind(R.id.edit_user_name)
    public EditText editName;
    @Bind(R.id.text_sex)
    public TextView textSex;
    @Bind(R.id.text_birthday)
    public TextView textBirthday;
    @Bind(R.id.btn_finish)
    public Button btnFinish;

    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    private UploadPresenter presenter;
    /**
     * -1 means no gender has been chosen; the dialog sets 1 for man and 0 for woman.
     */
    private Integer sex = -1;
    /**
     * Stays null until a date is picked, which keeps the finish button disabled.
     */
    private Long birthday = null;
    /**
     * True from the moment a cropped photo is sent until onUploadHeaderPhotoSuccess or showToast
     * clears it.
     */
    private boolean uploading = false;

    @OnClick(R.id.imgv_header)
    public void onClickHeader() {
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
        ImageUtils.openCamera(this);
    }

    @OnClick(R.id.text_sex)
    public void onClickSex() {
        GenderSelectDialog dialog = new GenderSelectDialog(this);
        dialog.setListener(new GenderSelectDialog.OnGenderSelectListener() {
            @Override
            public void onMan() {
                textSex.setText(R.string.man);
                sex = 1;
                updateSubmitState();
            }

            @Override
            public void onWoman() {
                textSex.setText(R.string.woman);
                sex = 0;
                updateSubmitState();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.text_birthday)
    public void onClickBirthday() {
        // The picker opens on the stored birthday, or on today when the stored value is null or 0.
        // The date chosen here lives only in the field until submit.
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
                // Milliseconds since the epoch, as returned by Date.getTime.
                birthday = date.getTime();
                textBirthday.setText(formatedText);
                updateSubmitState();
            }
        });
        dialog.show();
    }

    @OnTextChanged(R.id.edit_user_name)
    public void onTextChangeUserName() {
        updateSubmitState();
    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish() {
        // The button is enabled only after updateSubmitState passes, but the login retry in
        // onFinish also calls this method directly.
        presenter.uploadData(editName.getText().toString(), sex, birthday);
    }

    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Reads the cropped Bitmap from the "data" extra; a crop result with no extras uploads
            // nothing.
            Bitmap photo = extras.getParcelable("data");
            // the header photo upload does not lock the form
            uploading = true;
            // Encodes the image at JPEG quality 100 to Base64 and also hands the Bitmap itself to
            // the presenter.
            presenter.uploadHeaderPhoto("image/jpeg", BitmapUtil.toBase64(photo, Bitmap.CompressFormat.JPEG, 100), photo);
        }
    }

    /**
     * true disables every input and swaps the finish button for the progress wheel; false restores
     * them.
     */
    private void setLoading(boolean state) {
        if (state) {
            // set views not enabled
            imgvHeader.setEnabled(false);
            editName.setEnabled(false);
            textSex.setEnabled(false);
            textBirthday.setEnabled(false);
            btnFinish.setVisibility(View.GONE);

            // show loading
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            // set views enable
            imgvHeader.setEnabled(true);
            editName.setEnabled(true);
            textSex.setEnabled(true);
            textBirthday.setEnabled(true);
            btnFinish.setVisibility(View.VISIBLE);

            // hide loading
            progressWheel.setVisibility(View.GONE);
        }
    }

    private void initPresenter() {
        presenter = new UploadPresenter(this, this);
        // Starts disabled because name, gender and birthday are all unset on entry.
        btnFinish.setEnabled(false);
        KeyboardUtils.setSoftInputVisible(this, false);
    }

    private void updateSubmitState() {
        // While the wheel is shown the finish button is gone, so its enabled state is left as it
        // is.
        if (!progressWheel.isShown()) {
            String nikename = editName.getText().toString();
            // Example: an empty name, or one equal to the hint text, keeps the button disabled
            // even when gender and birthday are set. With the name "Ann", sex 0 and a chosen
            // birthday, the button is enabled.
            if (TextUtils.isEmpty(nikename) || nikename.equals(getResources().getString(R.string.person_center_user_name_hint))) {
                // default nikename is a hinted one, it's invalid
                btnFinish.setEnabled(false);
                return;
            }
            if (sex == -1 || birthday == null) {
                btnFinish.setEnabled(false);
                return;
            }
            btnFinish.setEnabled(true);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.setSoftInputVisible(this, editName, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick or crop reaches just the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageUtils.REQUEST_CAMERA: {
                    // The camera writes to the path from ImageUtils, so that file, not the
                    // returned intent, is cropped to 300 by 300.
                    ImageUtils.cropImage(this, Uri.fromFile(new File(ImageUtils.getCameraImagePath())), 300, 300);
                }
                break;

                case ImageUtils.REQUEST_CROP: {
                    // Crop and gallery results both need the returned intent; a null intent is
                    // ignored.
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

            // The superclass receives every result after the local handling, in both branches.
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
        // Hides the keyboard tied to the name field whenever the activity leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onUploadHeaderPhotoSuccess() {
        // show toast
        uploading = false;
        ToastUtil.show(this, R.string.person_center_uploading_header_photo_success);
        // The image shown comes from UserHeadPhotoManager rather than the cropped Bitmap; if the
        // manager holds none, the old image stays.
        if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
            imgvHeader.setImageBitmap(UserHeadPhotoManager.getInstance().getHeadPhoto());
        }
    }

    @Override
    public void onUploadDataSuccess() {
        // show toast, then close after 1s
        ToastUtil.show(this, R.string.person_center_uploading_persent_data_success);
        // new Handler() binds to the calling thread's Looper, so this callback must run on a
        // thread that has one, such as the main thread.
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
        // Logs in again. On success the same form values are resubmitted; on error the loading
        // state is cleared and a timeout prompt is shown.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // after login, try again
                onClickFinish();
            }

            @Override
            public void onError() {
                // Does nothing while a head photo upload is pending, because hideLoading checks
                // uploading.
                hideLoading();
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dlg, int which) {
                        dlg.dismiss();
                    }
                }).show2();
            }
        });
    }

    @Override
    public void showError(String error) {
        // Locks the form and shows the wheel unless a head photo upload is pending.
        if (!uploading) {
            setLoading(true);
        }
    }

    @Override
    public void showToast(String text) {
        // hideLoading runs before uploading is cleared, so if a photo upload was pending the form
        // is not unlocked here.
        hideLoading();
        uploading = false;
        new PromptDialog.Builder(this).setMessage(text).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
            @Override
            public void onClick2(Dialog dlg, int which) {
                dlg.dismiss();
            }
        }).show2();
    }

    @Override
    protected BasePresenter getPresenter() {
        // presenter is assigned in onCreate after super.onCreate, so it is null until then.
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void hideLoading() {
        // Restores the form only when no head photo upload is pending.
        if (!uploading) {
            setLoading(false);
        }
    }
}
