/*
 * Starts the avatar-picking intents with startActivityForResult and fixed request codes; the
 * calling activity's onActivityResult tells the results apart by those codes. openCamera and
 * getCameraImagePath share one fixed file name, so each photo replaces the previous one, and the
 * caller reads the photo back from that path.
 */
package com.fenritec.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenritec.android.YtSmartApplication;

import java.io.File;

/**
 * Avatar picking: gallery (request 4), camera (request 1, written to getCameraImagePath) and the
 * system crop (request 2, the cropped bitmap comes back in the "data" extra).
 */
public class ImageUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;
    public static final int REQUEST_GALLERY = 4;

    private static final String CAMERA_FILE_NAME = "head_photo_camera.jpg";

    private ImageUtils() {
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void openCamera(Activity activity) {
        File file = new File(getCameraImagePath());
        File dir = file.getParentFile();
        // The folder is created before the camera app runs, so the camera has somewhere to write.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Passing EXTRA_OUTPUT makes the camera save the full photo to that file instead of
        // returning a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The file the camera writes the photo to.
     */
    public static String getCameraImagePath() {
        File dir = YtSmartApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when external storage is unavailable. openCamera and
            // the later read both go through this method, so they agree on the file.
            dir = YtSmartApplication.getContext().getFilesDir();
        }
        return new File(dir, CAMERA_FILE_NAME).getAbsolutePath();
    }

    /**
     * Square crop scaled to the given size; the result is returned as a bitmap.
     */
    public static void cropImage(Activity activity, Uri uri, int outWidth, int outHeight) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the image Uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // An aspect of 1 by 1 forces a square selection; outputX and outputY set the returned size
        // in pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outWidth);
        intent.putExtra("outputY", outHeight);
        intent.putExtra("scale", true);
        // The cropped bitmap comes back in the result Intent itself, whose size is limited, so the
        // output size should stay small.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
