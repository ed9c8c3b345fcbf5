/*
 * Image view that keeps the width it is given and derives its height from the drawable's aspect
 * ratio; without a drawable it measures like a plain image view.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoScaleImageView extends ImageView {
    protected Context context;

    public AutoScaleImageView(Context context) {
        super(context);
        this.context = context;
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
    }

    public AutoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getDrawable() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic, e.g. width 600 with a 400x300 drawable gives 600*300/400 = 450; the
        // height spec is not used.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
