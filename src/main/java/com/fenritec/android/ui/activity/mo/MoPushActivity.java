/*
 * Composes a new post from text, images and an optional location, then publishes it through
 * PublishPresenter. Callers start it for result with request code 2201 and get 2202 after a
 * successful publish or 2203 when the user backs out. Images come from the launch intent and from
 * the picker under request 2002, the location from results under 12090/12091; the presenter
 * reports back through the DetailView methods, which show or hide a progress dialog, prompt on
 * errors, log in and retry, or finish.
 */
package com.fenritec.android.ui.activity.mo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenritec.android.R;
import com.fenritec.android.view.DetailView;
import com.fenritec.android.presenter.moment.PublishPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.KeyboardUtils;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.GridImageView;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.ArrayList;

public class MoPushActivity extends BaseActivity2 implements DetailView {

    private PublishPresenter presenter;


    @Bind(R.id.btn_send)                        // “发布”按钮
    public Button textSend;

    @Bind(R.id.tv_publishmo_edit)               // 随拍内容输入框
    public AutoCompleteTextView autoCompleteTextView;
    @Bind(R.id.tv_publishmo_location)           // 位置
    public TextView textLocation;
    @Bind(R.id.text_context_count)              // 剩余字数
    public TextView textContentCount;

    @Bind(R.id.gv_publishmo_images)             // 选择图片的边框
    public GridImageView gridImageViewPush;
    private ProgressDialog loadingDialog;


    /**
     * content, longitude and latitude hold the last location result and are passed back to
     * LocationActivity; -1 in either coordinate means no location.
     */
    private String content = "";
    private double longitude = -1;
    private double latitude = -1;

    /**
     * Starts true and changes only in onImagesChanged; onClickMenuSend refuses to publish while it
     * is false.
     */
    private boolean hasImages = true;

    private GridImageView.OnGridImageListener imageListener = new GridImageView.OnGridImageListener() {
        @Override
        public void onAddImageClick() {
            pickImages();
        }

        @Override
        public void onImagesChanged() {
            if (gridImageViewPush.getImageCount() > 0) {
                hasImages = true;
            } else {
                hasImages = false;
            }
        }
    };

    /**
     * Start this activity from camera
     */
    public static void startFromCamera(Context context, String uri) {
        Intent intent = new Intent(context, MoPushActivity.class);
        // context must be an Activity, since the cast below fails otherwise; initData 1 tells
        // initViews to add this single uri.
        intent.putExtra("initData", 1);
        intent.putExtra("camera", uri);
        ((Activity) context).startActivityForResult(intent, 2201);
    }

    /**
     * Start this activity from List
     */
    public static void startFromList(Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, MoPushActivity.class);
        // initData 2 tells initViews to iterate list, so it must be non-null.
        intent.putExtra("initData", 2);
        intent.putExtra("list", list);
        ((Activity) context).startActivityForResult(intent, 2201);
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        Intent intent = getIntent();
        // Any other or missing initData value adds no images.
        int initFlag = intent.getIntExtra("initData", 0);
        if (1 == initFlag) {
            String camera = intent.getStringExtra("camera");
            addImage(camera);
        } else if (2 == initFlag) {
            ArrayList<String> list = intent.getStringArrayListExtra("list");
            for (String path : list) {
                addImage(path);
            }
        }

        // The listener is set after the initial images are added, and send starts disabled until
        // onTextChangePushContent sees text with at least one image.
        gridImageViewPush.setAddImageListen(imageListener);
        textSend.setEnabled(false);

        presenter = new PublishPresenter(this, this);
    }

    /**
     * 向图片控件中添加图片
     *
     * @param path 添加的照片的文件名
     */
    private void addImage(String path) {
        gridImageViewPush.addImage(new GalleryModel(path, true));
    }


    /**
     * 点击添加图片
     */
    private void pickImages() {
        KeyboardUtils.setSoftInputVisible(this, autoCompleteTextView, false);
        // Asks the picker for 9 minus the current image count, e.g. 6 when three images are
        // present; results return under request code 2002.
        startActivityForResult(MultiPicturePicker.createIntent(this, 9 - gridImageViewPush.getImageCount()), 2002);
    }

    /**
     * 将获得的值传递给前一个活动
     */
    private void finishWithResult() {
        // 2202 tells the caller a post was published; back-out paths use 2203.
        setResult(2202);
        finish();
    }

    @Override
    public void showDetail() {
        // Logs in, then calls onClickMenuSend again on success so the publish repeats with the
        // current text, location and images; on failure the progress dialog is hidden and a
        // timeout prompt shown.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                onClickMenuSend();
            }

            @Override
            public void onError() {
                hideLoading();
                new PromptDialog.Builder(MoPushActivity.this.context).setMessage(R.string.login_err_time_out).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show2();
            }
        });
    }

    @Override
    public void showDetail(String msg) {
        // msg is not used; success logs the publish event and returns 2202.
        StatEvents.logShootPublish(this);   // 发布随拍统计
        finishWithResult();
    }

    @Override
    public void showError(String msg) {
        // One non-cancelable dialog is created lazily and reused, so each call only changes its
        // message and shows it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }

        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        hideLoading();
        new PromptDialog.Builder(this).setMessage(msg).setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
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
        return R.layout.activity_mo_push;
    }

    @Override
    public void hideLoading() {
        // hide rather than dismiss keeps the dialog for reuse by showError.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // From the picker, result 2000 carries one path in cameraPath and 2001 a list in imgList.
        if (requestCode == 2002 && resultCode == 2000) {
            String path = intent.getStringExtra("cameraPath");
            addImage(path);
        } else if (requestCode == 2002 && resultCode == 2001) {
            ArrayList<String> list = intent.getStringArrayListExtra("imgList");
            for (String path : list) {
                addImage(path);
            }
        } else if (requestCode == 12090 && resultCode == 12091) {
            // A location result replaces the description and both coordinates; the description
            // shows only when both coordinates differ from -1.
            content = intent.getStringExtra("description");
            latitude = intent.getDoubleExtra("latitude", -1);
            longitude = intent.getDoubleExtra("longitude", -1);
            if ((longitude != -1) && (latitude != -1)) {
                textLocation.setText(content);
            } else {
                textLocation.setText(R.string.mo_location_no_show);
            }
        }
    }

    @OnClick(R.id.tv_publishmo_location)
    public void onClickLocation() {
        KeyboardUtils.setSoftInputVisible(this, autoCompleteTextView, false);
        // When the check fails, the location screen opens only later from
        // onRequestPermissionsResult after the permission is granted.
        if (PermissionUtil.checkLocationPermission(this)) {
            LocationActivity.start(this, longitude, latitude, content);
        }
    }

    @OnClick(R.id.ripple_persent_center)
    public void onClickMenuBack() {
        // Only typed text triggers the discard prompt; images alone do not, and both paths end
        // with result 2203.
        if (autoCompleteTextView.getText().toString().length() > 0) {
            new PromptDialog.Builder(this).setMessage(R.string.dlg_msg_give_up_mo_push).setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                @Override
                public void onClick2(Dialog dialog, int which) {
                    dialog.dismiss();
                }
            }).setButton2(R.string.give_up, new PromptDialog.ButtonClickListener() {
                @Override
                public void onClick2(Dialog dialog, int which) {
                    dialog.dismiss();
                    setResult(2203);
                    finish();
                }
            }).show2();
        } else {
            setResult(2203);
            finish();
        }
    }

    @OnClick(R.id.btn_send)
    public void onClickMenuSend() {
        KeyboardUtils.setSoftInputVisible(this, autoCompleteTextView, false);
        if (!hasImages) {
            ToastUtil.show(this, R.string.toast_msg_need_img);
        } else {
            // content starts as an empty string, so the null branch runs only after a location
            // result without a description extra; that branch sends no location at all.
            if (null == content) {
                presenter.publish(CertUtil.stripNewlines(autoCompleteTextView.getText().toString()), null, null, null, gridImageViewPush.getImages());
            } else {
                presenter.publish(CertUtil.stripNewlines(autoCompleteTextView.getText().toString()), content, longitude, latitude, gridImageViewPush.getImages());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        KeyboardUtils.setSoftInputVisible(this, autoCompleteTextView, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 位置权限请求的结果
        if (PermissionUtil.isLocationPermission(permissions)) {
            // A grant opens the location screen with the current values; a denial shows a toast.
            // The superclass still receives every result afterwards.
            if (PermissionUtil.isGranted(permissions, grantResults)) {
                LocationActivity.start(this, longitude, latitude, content);
            } else {
                ToastUtil.show(this, R.string.toast_msg_location_permission);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnTextChanged(R.id.tv_publishmo_edit)
    public void onTextChangePushContent(CharSequence s, int start, int before, int count) {
        // The remaining count is 140 minus the text length, e.g. 25 characters show 115.
        textContentCount.setText((140 - s.length()) + "");
        // Empty text disables send; non-empty text enables it only when the grid holds at least
        // one image, and otherwise leaves it as it was.
        if (s.length() < 1) {
            textSend.setEnabled(false);
        } else {
            if (gridImageViewPush.getImageCount() > 0) {
                textSend.setEnabled(true);
            }
        }
    }

}
