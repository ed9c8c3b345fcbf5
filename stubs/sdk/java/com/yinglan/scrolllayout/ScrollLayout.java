// Stand-in for the ScrollLayout library: a layout whose content slides between an opened position (top at 40% of its height) and a closed one (top at 75%), by drag or by scrollToOpen/scrollToClose, telling its listener the progress (0 opened, 1 closed) and the final status; touches above the content reach the views below.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        /**
         * EXIT is never reached in this stub, which has no exit offset or scrollToExit, unlike the
         * library.
         */
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    /**
     * These positions are fixed fractions here, while the library takes its offsets from XML
     * attributes and from setters such as setMinOffset and setMaxOffset.
     */
    private static final float OPENED_TOP = 0.4f;
    private static final float CLOSED_TOP = 0.75f;

    private final int touchSlop;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;
    private ValueAnimator animator;
    private float downY;
    private int downTop;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return status;
    }

    public void scrollToOpen() {
        animateTo(Status.OPENED);
    }

    public void scrollToClose() {
        animateTo(Status.CLOSED);
    }

    private int topOf(Status s) {
        return Math.round(getHeight() * (s == Status.OPENED ? OPENED_TOP : s == Status.CLOSED ? CLOSED_TOP : 1f));
    }

    private int contentTop() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
        int opened = topOf(Status.OPENED);
        int closed = topOf(Status.CLOSED);
        if (listener != null && closed > opened) {
            listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, (top - opened) / (float) (closed - opened))));
        }
    }

    private void animateTo(final Status target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(contentTop(), topOf(target));
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                status = target;
                if (listener != null) listener.onScrollFinished(target);
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && (animator == null || !animator.isRunning())) scrollTo(0, -topOf(status));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downTop = contentTop();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && downY >= downTop
                && Math.abs(event.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < contentTop()) return false;
                downY = event.getY();
                downTop = contentTop();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (animator != null) animator.cancel();
                }
                if (dragging) {
                    int top = downTop + Math.round(event.getY() - downY);
                    moveTo(Math.max(topOf(Status.OPENED), Math.min(topOf(Status.CLOSED), top)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTo(contentTop() < (topOf(Status.OPENED) + topOf(Status.CLOSED)) / 2 ? Status.OPENED : Status.CLOSED);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
