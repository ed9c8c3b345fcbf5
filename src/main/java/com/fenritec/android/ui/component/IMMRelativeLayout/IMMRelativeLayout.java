/*
 * Watches its own height changes in onSizeChanged and keeps whether the keyboard is up. On each
 * change of that state it posts one call to the listener.
 */
package com.fenritec.android.ui.component.IMMRelativeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells its listener when the soft keyboard appears or goes away. It relies
 * on the window resizing for the keyboard: a height loss of more than a quarter of the screen
 * counts as the keyboard being shown.
 */
public class IMMRelativeLayout extends RelativeLayout {

    private ImmListener listener;
    /**
     * Stops repeated reports: shown or hidden fires only when this state actually flips.
     */
    private boolean keyboardShown = false;

    public IMMRelativeLayout(Context context) {
        super(context);
    }

    public IMMRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMMRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ImmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) and any change of width, such as a rotation, are not
        // treated as keyboard events.
        if (oldh == 0 || w != oldw) {
            return;
        }
        // On a 1920 px high screen the threshold is 480. Shrinking from 1800 to 1000 (a loss of
        // 800) reports shown, and growing back by as much reports hidden; smaller changes are
        // ignored.
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold && !keyboardShown) {
            keyboardShown = true;
            notifyListener(true);
        } else if (h - oldh > threshold && keyboardShown) {
            keyboardShown = false;
            notifyListener(false);
        }
    }

    private void notifyListener(final boolean shown) {
        if (listener == null) {
            return;
        }
        // Posted so the listener runs after the new layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the listener may be cleared between posting and running.
                if (listener == null) {
                    return;
                }
                if (shown) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        });
    }
}
