/*
 * Screen for composing a post from text, picked images and an optional location, driven by
 * MOPublishPresenter through the MOPublishView callbacks. onCreate binds the views, builds the
 * presenter, stores it as basePresenter too, and wires the image grid's add listener. The picture
 * button goes to the presenter, which can call back openPicturePicker; picked images arrive in
 * onActivityResult as file paths that are added to the grid. Publishing, from the button or the
 * send menu item, passes the text, the location or an empty string, and the grid's images to
 * presenter.publish.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presentation.presenter.MOPublishPresenter;
import com.fenritec.android.presentation.view.MOPublishView;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.ui.component.GridImageView;
import com.fenritec.android.ui.component.GridImageView.OnGridImageListener;
import com.fenritec.android.util.DialogUtils;

public class MOPublishActivity extends BaseActivity implements MOPublishView {

    public static Intent newIntent(Context context) {
        return new Intent(context, MOPublishActivity.class);
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.gv_publishmo_images)
    GridImageView gvPublishmoImages;
    @Bind(R.id.tv_publishmo_location)
    TextView tvPublishmoLocation;
    @Bind(R.id.tv_publishmo_edit)
    AutoCompleteTextView tvPublishmoEdit;
    @Bind(R.id.iv_publishmo_pic)
    ImageView ivPublishmoPic;
    @Bind(R.id.iv_publishmo_location)
    ImageView ivPublishmoLocation;
    @Bind(R.id.tv_publishmo_count)
    TextView tvPublishmoCount;
    @Bind(R.id.iv_publishmo_publish)
    ImageView ivPublishmoPublish;
    @Bind(R.id.sv_gv)
    ScrollView svGv;
    MOPublishPresenter presenter;
    /**
     * When false, both publish paths send an empty string instead of the location label's text; it
     * starts false.
     */
    boolean withLocation = false;
    /**
     * Created on the first showLoading and reused afterwards; hideLoading only hides it.
     */
    private ProgressDialog progressDialog;

    /**
     * Built with this activity when the instance is constructed and handed to the image grid in
     * onCreate.
     */
    OnGridImageListener addImageListener = new AddImageListener(this);

    private void addImage(String path) {
        gvPublishmoImages.addImage(new CheckedGalleryModel(this, path).withPath());
    }

    private void showPicturePicker() {
        //隐藏软键盘
        View view = getCurrentFocus();
        // Only a focused view can supply the window token that hideSoftInputFromWindow needs; with
        // no focus nothing is hidden.
        if (view != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }

        // The labels come from picture_picker_array, and PictureSourceClickListener receives the
        // index of the tapped entry.
        new AlertDialog
                .Builder(this)
                .setItems(getResources().getStringArray(
                        R.array.picture_picker_array),
                        new PictureSourceClickListener(this)
                ).show();
    }

    @Override
    public void showMessage(String error) {
        DialogUtils.createDialog(this, error).show();
    }

    @Override
    public void showMessageAndFinish(String successMessage) {
        // Unlike showMessage, the dialog is given PublishSuccessClickListener to react when it is
        // acknowledged.
        DialogUtils.createDialog(this, successMessage, new PublishSuccessClickListener(this)).show();
    }

    @Override
    public void openPicturePicker() {
        showPicturePicker();
    }

    @OnClick(R.id.iv_publishmo_pic)
    void click_pic(View view) {
        presenter.onPictureClicked();
    }

    @OnClick(R.id.iv_publishmo_publish)
    void click_pub(View view) {
        // Same branching as the send menu item, so both ways of publishing send identical
        // arguments.
        if (withLocation) {
            presenter.publish(tvPublishmoEdit.getText().toString(), tvPublishmoLocation
                    .getText().toString(), gvPublishmoImages.getImages());
        } else {
            presenter.publish(tvPublishmoEdit.getText().toString(), "", gvPublishmoImages.getImages());
        }
    }

    @Override
    public void showLoading() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.loading));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (this.progressDialog != null) {
            // hide keeps the dialog object, so the next showLoading shows the same one again.
            this.progressDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns a content URI, which is resolved to a file path through the "_data"
        // column. Request 1002 is the camera, whose path was stored before launch.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                    null);
            // Only the first row is read; its "_data" column holds the file path added to the
            // grid.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            addImage(picturePath);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            addImage(cameraImagePath);
        } else if (resultCode == 123456) {
            List<String> selected = data.getStringArrayListExtra("img");
            for (String path : selected) {
                addImage(path);
            }
        }
        // Runs for every result, including cancelled ones, so the scroll view relayouts after the
        // grid may have grown.
        svGv.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_mo);

        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (mToolbar != null) {
            mToolbar.bringToFront();
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.publish_mo);
        }

        presenter = new MOPublishPresenter(this);
        basePresenter = presenter;
        // The listener field was already built during construction, so it exists before this call.
        gvPublishmoImages.setAddImageListen(addImageListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mo_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean contain = false;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            contain = true;
            finish();
        } else if (id == R.id.action_send) {
            if (withLocation) {
                presenter.publish(tvPublishmoEdit.getText().toString(), tvPublishmoLocation
                        .getText().toString(), gvPublishmoImages.getImages());
            } else {
                presenter.publish(tvPublishmoEdit.getText().toString(), "", gvPublishmoImages.getImages());
            }
        }
        // Home returns true after finish; send sets no flag, so that item's return value comes
        // from the superclass.
        return contain || super.onOptionsItemSelected(item);
    }

    /**
     * Path the camera result is read from when request 1002 succeeds; kept in the saved state so
     * it is still known if the activity is recreated meanwhile.
     */
    String cameraImagePath;

    String pathKey = "KEY_PATH";

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Read before the superclass restores view state; getString yields null when no path was
        // saved.
        cameraImagePath = savedInstanceState.getString(pathKey);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null or empty path is not written, so a later restore leaves cameraImagePath null.
        if (!TextUtils.isEmpty(cameraImagePath)) {
            outState.putString(pathKey, cameraImagePath);
        }
        super.onSaveInstanceState(outState);
    }

}
