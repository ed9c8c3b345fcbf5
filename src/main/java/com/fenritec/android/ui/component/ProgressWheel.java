/*
 * Draws one arc whose start angle and length are computed from the time since construction, so the
 * motion follows the clock rather than the frame rate. Each draw schedules the next while the view
 * is shown, and becoming visible again restarts the loop.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: an arc that turns and changes length while the view is shown.
 */
public class ProgressWheel extends View {

    private static final long TURN_MILLIS = 1000;// 一圈的时间
    private static final long SWEEP_MILLIS = 1600;// 弧长变化一个来回的时间

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.parseColor("#2D8CF0"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 40 dp square; resolveSize lets an exact or smaller limit from the parent win.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc is fitted in a square centred in the padded area and inset by half the stroke
        // plus one pixel, so the stroke is not cut at the edges.
        float inset = paint.getStrokeWidth() / 2 + 1;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // One full turn takes TURN_MILLIS: at 400 ms the arc starts at 144 degrees.
        float rotation = 360f * (elapsed % TURN_MILLIS) / TURN_MILLIS;
        float phase = (elapsed % SWEEP_MILLIS) / (float) SWEEP_MILLIS;
        // Sweep runs from 30 to 270 degrees and back. Phase 0 gives 30, phase 0.5 gives 270, and
        // at 400 ms phase 0.25 gives 150.
        float sweep = 30 + 240 * (phase < 0.5f ? phase * 2 : (1 - phase) * 2);
        canvas.drawArc(bounds, rotation, sweep, false, paint);
        // The redraw loop stops once the view or any ancestor is hidden.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the loop that stopped while the view was hidden.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
