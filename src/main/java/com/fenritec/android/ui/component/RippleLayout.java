/*
 * Tracks touches in onTouchEvent and, on each lift, starts an animator that grows a circle from
 * the lift point. dispatchDraw paints the circle over the children, and the animator's end clears
 * it and calls the listener. Only one ripple runs at a time.
 */
package com.fenritec.android.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layout that answers a tap with a ripple spreading from the touch point. The listener is told
 * when the ripple has finished, which is when the tap takes effect.
 */
public class RippleLayout extends FrameLayout {

    private static final long DURATION = 350;

    public interface OnRippleCompleteListener {
        void onRippleComplete(RippleLayout view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener listener;
    private ValueAnimator animator;
    private float centerX;
    private float centerY;
    private float radius;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.argb(60, 0, 0, 0));
        setWillNotDraw(false);
        // Being clickable makes the layout claim the gesture from its down event, so it also
        // receives the up that starts the ripple.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The normal click handling runs first; a ripple then starts on every up while the layout
        // is enabled.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return handled || isClickable();
    }

    private void startRipple(float x, float y) {
        // A tap during a running ripple starts nothing, so it gets no completion call of its own.
        if (animator != null && animator.isRunning()) {
            return;
        }
        centerX = x;
        centerY = y;
        // The radius grows to the farthest corner so the circle covers the view. In a 300x100
        // view, a lift at (50, 40) gives hypot(250, 60), about 257.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset first so the finished circle disappears before the listener acts.
                radius = 0;
                invalidate();
                if (listener != null) {
                    listener.onRippleComplete(RippleLayout.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the ripple lies over them.
        super.dispatchDraw(canvas);
        if (radius > 0) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
