/*
 * ImageView whose height is measured from the width spec, so it comes out square and sized by the
 * width it is given.
 */
package com.fenritec.android.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HackyImageView extends ImageView {
    public HackyImageView(Context context) {
        this(context, null);
    }

    public HackyImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HackyImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Passing the width spec twice makes the height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
