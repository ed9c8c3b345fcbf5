/*
 * The avatar is loaded lazily: the first getHeadPhoto reads the file once, and the loaded flag
 * stops later reads even when no file exists. saveHeadPhoto and clearHeadPhoto change memory and
 * file together and drop the cached blur copy. getBlurPhoto rebuilds that copy from the current
 * avatar when it is next asked for.
 */
package com.fenritec.android.model.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenritec.android.YtSmartApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user's avatar, kept in memory and in a file in the app's private storage so it survives a
 * restart. getBlurPhoto gives a blurred copy for header backgrounds.
 */
public class UserHeadPhotoManager {

    private static final String FILE_NAME = "user_head_photo.png";
    /** The blur copy is drawn at 1/BLUR_SCALE size and stretched back, which smooths it. */
    private static final int BLUR_SCALE = 12;

    private static UserHeadPhotoManager instance = null;

    public static UserHeadPhotoManager getInstance() {
        if (instance == null) instance = new UserHeadPhotoManager();
        return instance;
    }

    private Bitmap headPhoto;
    private Bitmap blurPhoto;
    /**
     * Set after the first file check so a missing file is not looked for again; save and clear
     * also set it so their in-memory value wins.
     */
    private boolean loaded = false;

    private UserHeadPhotoManager() {
    }

    private File getFile() {
        return new File(YtSmartApplication.getContext().getFilesDir(), FILE_NAME);
    }

    /**
     * Null when no avatar has been saved.
     */
    public Bitmap getHeadPhoto() {
        if (!loaded) {
            loaded = true;
            File file = getFile();
            if (file.exists()) {
                // decodeFile returns null for an unreadable file, which callers see as no avatar.
                headPhoto = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        return headPhoto;
    }

    /**
     * Null when no avatar has been saved.
     */
    public Bitmap getBlurPhoto() {
        Bitmap photo = getHeadPhoto();
        if (photo == null) {
            return null;
        }
        if (blurPhoto == null) {
            int width = photo.getWidth();
            int height = photo.getHeight();
            // Example: a 240 by 120 avatar is shrunk to 20 by 10 and stretched back to 240 by 120.
            // Math.max keeps tiny images at least 1 pixel wide, since createScaledBitmap rejects a
            // zero size.
            Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, width / BLUR_SCALE),
                    Math.max(1, height / BLUR_SCALE), true);
            // The blur copy has the avatar's full size and stays cached until the avatar changes.
            blurPhoto = Bitmap.createScaledBitmap(small, width, height, true);
        }
        return blurPhoto;
    }

    public void saveHeadPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        headPhoto = bitmap;
        // The old blur copy belongs to the previous avatar, so it is dropped and rebuilt on
        // demand.
        blurPhoto = null;
        loaded = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getFile());
            // PNG is lossless, so the quality value has no effect. The in-memory bitmap is kept
            // even if writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Called at logout.
     */
    public void clearHeadPhoto() {
        headPhoto = null;
        blurPhoto = null;
        // loaded stays true so the deleted file is not looked for again and getHeadPhoto returns
        // null.
        loaded = true;
        File file = getFile();
        if (file.exists()) {
            file.delete();
        }
    }
}
