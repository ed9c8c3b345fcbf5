/*
 * Image view that measures its height from the width spec, so under an exact width it comes out
 * square; only measuring differs from a plain image view.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HackyImageView extends ImageView {

    public HackyImageView(Context context) {
        this(context, null);
    }

    public HackyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HackyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is measured with the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
