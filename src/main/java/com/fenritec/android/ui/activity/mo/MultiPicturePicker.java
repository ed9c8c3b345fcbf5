/*
 * Lets the user choose images from the device gallery or take one photo, and hands the choice back
 * to the caller as a result code with intent extras. onCreate restores any pending camera path,
 * then setupToolbar reads the imgCount limit and loadGalleryImages fills a GalleryAdapter. That
 * adapter drives the grid, handles its item clicks and is given this activity as its camera-click
 * listener. A completed camera capture returns code 2000 with the photo path. The menu's confirm
 * action returns code 2001 with the selected paths.
 */
package com.fenritec.android.ui.activity.mo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.FileUtils;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.GalleryAdapter;

import java.util.ArrayList;

public class MultiPicturePicker extends BaseActivity2 implements GalleryAdapter.OnCameraClickListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.picker_grid)
    public GridView grid;

    /**
     * Created in loadGalleryImages; onOptionsItemSelected later reads the selection from it, so
     * that load must run first.
     */
    private GalleryAdapter imageAdapter;
    /**
     * Set just before the camera launches and kept across recreation through onSaveInstanceState,
     * so onActivityResult can still report the file when the activity was rebuilt while the camera
     * ran.
     */
    private String cameraPath;
    /**
     * Limit handed to GalleryAdapter; setupToolbar replaces it with the imgCount extra, which
     * falls back to 9 when absent.
     */
    private int maxCount = 9;

    /**
     * Always asks for 9 images, the same value the field and the extra lookup default to.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiPicturePicker.class);
        intent.putExtra("imgCount", 9);
        return intent;
    }

    public static Intent createIntent(Context context,int imgCount){
        Intent intent = new Intent(context, MultiPicturePicker.class);
        intent.putExtra("imgCount", imgCount);
        return intent;
    }

    private void setupToolbar() {
        toolbar.bringToFront();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Read before loadGalleryImages, because the adapter receives maxCount when it is built.
        maxCount = getIntent().getIntExtra("imgCount", 9);
        loadGalleryImages();
    }

    private void loadGalleryImages() {
        ArrayList<GalleryModel> imgList = new ArrayList<>();
        try {
            // Only the file-path column is fetched, with the most recently added images first.
            final String[] columns = {MediaStore.Images.Media.DATA};
            final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
            Cursor imagecursor = MultiPicturePicker.this.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                            null, null, orderBy);

            if (imagecursor == null) {
                Log.d("galleryAdapter", "1 cursor == null");
            }else{

                Log.d("galleryAdapter", "1 cursor != null " + imagecursor.getCount());
            }


            // A null or empty cursor leaves imgList empty, and the grid is still built below with
            // no images.
            if (imagecursor != null && imagecursor.getCount() > 0) {
                while (imagecursor.moveToNext()) {
                    GalleryModel item = new GalleryModel();

                    int dataColumnIndex = imagecursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    item.setPath(imagecursor.getString(dataColumnIndex));
                    imgList.add(item);
                }
            }
            // With a null cursor this call throws; the catch below absorbs it and execution
            // continues to build the adapter.
            imagecursor.close();
        } catch (Exception e) {
            // Any failure keeps the rows already added before it, so the grid can show a partial
            // list.
            Log.d("galleryAdapter", "Exception:" + e.getMessage());
        }

        Log.d("galleryAdapter", "2 cursor.getCount() = " + imgList.size());
        imageAdapter = new GalleryAdapter(MultiPicturePicker.this, imgList, grid,maxCount, this);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(imageAdapter);
        grid.setFastScrollEnabled(true);
    }

    @Override
    public void onCameraClick() {
        // The camera opens here only when the check passes; otherwise it opens only from
        // onRequestPermissionsResult after a granted camera request.
        if (PermissionUtil.checkCameraPermission(this)) {
            openCamera();
        }
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", true);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The photo is written to a file from FileUtils, and its path is recorded before launch so
        // the result handler can return it.
        Uri uri = Uri.fromFile(FileUtils.getCameraImageFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraPath = uri.getPath();
        startActivityForResult(intent, 2002);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_picture_picker;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture fails the RESULT_OK test and leaves the picker open.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("getType", 0);
            intent.putExtra("cameraPath", cameraPath);
            // 2000: result carries a single camera photo path
            setResult(2000, intent);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before setupToolbar so a capture finishing after recreation still has its path.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu_picker, menu);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.pick_ok) {
            ArrayList<String> imgList = imageAdapter.getSelectedImages();
            // An empty selection only shows a toast, and the picker stays open.
            if (imgList.size() < 1) {
                ToastUtil.show(this, R.string.toast_msg_image_no_less1);
            }else{
                Intent intent = new Intent();
                intent.putExtra("getType", 1);
                intent.putStringArrayListExtra("imgList", imgList);
                // 2001: result carries the selected gallery images
                setResult(2001, intent);
                finish();
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results that are not camera requests skip straight to super.
        if (PermissionUtil.isCameraRequest(permissions)) {
            if (PermissionUtil.isCameraGranted(permissions, grantResults)) {
                openCamera();
            }else{
                ToastUtil.show(this, R.string.toast_msg_camera_permission);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
