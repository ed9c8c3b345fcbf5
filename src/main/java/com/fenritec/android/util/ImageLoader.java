/*
 * Wraps Glide for one target view at a time. with sets the view and returns this for chaining;
 * each load method does nothing until a view is set. An empty URL or path cancels any pending
 * request and blanks the view, so a reused view does not keep an old image. getCacheSize is static
 * and works on Glide's photo cache directory, apart from any instance.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenritec.android.YtSmartApplication;

import java.io.File;
import java.util.Locale;

/**
 * Loads images into an ImageView through Glide. Pick the view with with, then call one
 * of the load methods.
 */
public class ImageLoader {

    /**
     * Used by every later call until with is called again, so one loader can serve many views if
     * with comes before each load.
     */
    private ImageView target;

    public ImageLoader() {
    }

    public ImageLoader with(ImageView imageView) {
        this.target = imageView;
        return this;
    }

    /**
     * Loads a URL; an empty URL clears the view.
     */
    public void load(String url) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Clearing first stops an earlier request from filling the view after it has been
            // blanked.
            clear();
            target.setImageDrawable(null);
            return;
        }
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(target.getContext()).load(url).into(target);
    }

    public void loadPath(String filePath) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            clear();
            target.setImageDrawable(null);
            return;
        }
        Glide.with(target.getContext()).load(new File(filePath)).into(target);
    }

    public void loadResource(int resId) {
        if (target == null) {
            return;
        }
        Glide.with(target.getContext()).load(resId).into(target);
    }

    /**
     * Cancels a pending load of the view and frees its image.
     */
    public void clear() {
        if (target != null) {
            Glide.clear(target);
        }
    }

    /**
     * Size of Glide's disk cache, e.g. "2.35M".
     */
    public static String getCacheSize() {
        Context context = YtSmartApplication.getContext();
        File dir = Glide.getPhotoCacheDir(context);
        long bytes = dir == null ? 0 : sizeOf(dir);
        // Bytes to megabytes with two decimals, using the US locale for a dot separator: 2,464,153
        // bytes gives "2.35M".
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        // Sums files recursively; a directory that cannot be listed counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
