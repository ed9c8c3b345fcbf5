/*
 * Exposes the base wheel's protected settings through public setters. Each setter requests layout,
 * because cycle mode and alpha only take effect when the rows are rebuilt.
 */
package com.fenritec.android.ui.component.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel picker used in dialogs.
 */
public class WheelView extends AbstractWheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is called only after a drag, fling or tap settles on a row, never after
     * setSelection.
     */
    public void setOnEndFlingListener(OnWheelFlingEndListener listener) {
        this.endListener = listener;
    }

    /**
     * Whether the rows wrap around past the last one.
     */
    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
        requestLayout();
    }

    /**
     * Alpha of the rows other than the selected one.
     */
    public void setUnselectedAlpha(float alpha) {
        this.unselectedAlpha = alpha;
        requestLayout();
    }
}
