/*
 * Builds image URLs from stored paths. smartThumbUrl resolves a path against PathConfig.baseUrl,
 * thumbUrl adds size parameters to it, and showAvatar uses both through an ImageLoader.
 */
package com.fenritec.android.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.entity.vo.mo.MoPublisher;

/**
 * Image URLs. Stored paths may be absolute URLs or paths on the API host. A thumbnail URL asks the
 * server for the size with width and height query parameters.
 */
public class ImageUrls {

    private ImageUrls() {
    }

    /**
     * Absolute URL of a stored image path; "" for an empty path.
     */
    public static String smartThumbUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Absolute URLs pass through unchanged.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = PathConfig.baseUrl == null ? "" : PathConfig.baseUrl;
        // Exactly one slash is kept at the join: base "b/" with path "/a.jpg", and base "b" with
        // path "a.jpg", both give "b/a.jpg".
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * Thumbnail URL of a stored image path at the given pixel size; "" for an empty path.
     */
    public static String thumbUrl(int width, int height, String path) {
        String url = smartThumbUrl(path);
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uses & when the URL already has a query, e.g. "x.jpg?v=2" becomes
        // "x.jpg?v=2&width=80&height=80".
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }

    /**
     * Loads the publisher's avatar, or shows the default head when there is none.
     */
    public static void showAvatar(ImageLoader loader, ImageView imageView, int sizePx, MoPublisher publisher) {
        if (publisher == null || TextUtils.isEmpty(publisher.getAvatar())) {
            // Clearing first cancels any load still pending on a reused view, so a late result
            // cannot overwrite the default head.
            loader.with(imageView).clear();
            imageView.setImageResource(R.mipmap.ic_user_head_circle);
            return;
        }
        // The square size in pixels is sent as both width and height.
        loader.with(imageView).load(thumbUrl(sizePx, sizePx, publisher.getAvatar()));
    }
}
