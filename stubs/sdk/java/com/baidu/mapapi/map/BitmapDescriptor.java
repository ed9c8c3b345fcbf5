// Stand-in for the Baidu Map SDK: an icon for markers, info windows and the my-location mark, decoded on first use.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptor {

    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The icon, or null when a resource icon can not be decoded (no context yet, or not a bitmap). */
    public Bitmap getBitmap() {
        Context context = SDKInitializer.getContext();
        if (bitmap == null && resId != 0 && context != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
