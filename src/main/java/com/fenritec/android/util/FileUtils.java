/*
 * Builds output files for camera photos in app-specific storage.
 */
package com.fenritec.android.util;

import android.os.Environment;

import com.fenritec.android.YtSmartApplication;

import java.io.File;

/**
 * Files the app hands to other apps.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A new file for a camera photo, named by the current time.
     */
    public static File getCameraImageFile() {
        File dir = YtSmartApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // App-specific external storage can be unavailable, so internal storage is the
            // fallback.
            dir = YtSmartApplication.getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only names the file; it is not created here, and the camera app writes it.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
