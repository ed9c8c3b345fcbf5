/*
 * Runs a float animator from 0 to the set number and writes each value as text with two decimals.
 */
package com.fenritec.android.ui.component.RiseNumberView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView that counts up from 0 to a number with two decimals (an amount of money).
 */
public class RiseNumberTextView extends TextView {

    private float number;
    private long duration = 1000;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect at the next start; the shown text does not change here.
     */
    public void setNumber(float number) {
        this.number = number;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        // A restart cancels the previous count so two animators never write the text at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Locale.US keeps a dot as the decimal separator on every device, so 12.5 ends as
                // 12.50.
                setText(String.format(Locale.US, "%.2f", (float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
