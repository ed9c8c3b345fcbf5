/*
 * Prepares images for upload. getCompressedFiles walks the paths in order and calls compress on
 * each; compress decodes a downsampled bitmap, scales it to the size limit and writes a JPEG into
 * the cache's upload folder. When compress returns null the original file is used if it exists;
 * paths that are neither decodable nor present are dropped, so the result can be shorter than the
 * input. The list passed in is kept by reference.
 */
package com.fenritec.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenritec.android.YtSmartApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Makes smaller JPEG copies of images for upload: at most MAX_SIDE pixels on the long side,
 * quality QUALITY, written to the cache directory. Run it off the main thread.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final ArrayList<String> paths;

    public ImageCompressor(ArrayList<String> paths) {
        // A null list counts as empty and gives an empty result.
        this.paths = paths == null ? new ArrayList<String>() : paths;
    }

    /**
     * One file per readable image, in the given order. An image that cannot be decoded is sent as
     * the original file.
     */
    public ArrayList<File> getCompressedFiles() {
        ArrayList<File> files = new ArrayList<>();
        File dir = new File(YtSmartApplication.getContext().getCacheDir(), "upload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // The current time plus the index keeps names apart within one call, as in
            // upload_<millis>_0.jpg and upload_<millis>_1.jpg.
            File compressed = compress(path, new File(dir, "upload_" + System.currentTimeMillis() + "_" + i + ".jpg"));
            if (compressed != null) {
                files.add(compressed);
            } else if (path != null && new File(path).exists()) {
                files.add(new File(path));
            }
        }
        return files;
    }

    private File compress(String path, File target) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Non-positive sizes mean the file is not a decodable image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while the halved long side still reaches MAX_SIDE, so the decoded
        // long side never drops below 1280. For 4000 px, sample 2 gives 2000; sample 4 would give
        // 1000, which is under 1280, so the loop stops at 2.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling then finishes the job: 2000 px becomes 1280, and the other side keeps the
        // ratio, e.g. 1500 becomes 960.
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the same object, so the old bitmap is recycled only
            // when it differs, which avoids freeing the one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
            return target;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is freed on every path, after writing or after failure, and the stream is
            // closed quietly.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
