/*
 * Draws a round check box whose look depends on one progress value from 0 to 1. The grey ring is
 * always drawn. When progress is above zero, a filled circle with radius times progress is drawn,
 * along with the first progress fraction of a three-point tick path. setChecked either snaps
 * progress to its target or animates it from its current value. onSizeChanged must build the tick
 * path before onDraw measures it.
 */
package com.fenritec.android.ui.component.SmoothCheck;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * The tick can be drawn in with an animation. The owner sets the state; the view does not toggle
 * itself.
 */
public class SmoothCheckBox extends View {

    /**
     * Milliseconds for any animated change; a reversal that starts halfway still takes the full
     * time.
     */
    private static final long DURATION = 250;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * tickPath holds the whole tick in view coordinates and is rebuilt on each size change;
     * drawnTick is reused every frame to hold only the visible part.
     */
    private final Path tickPath = new Path();
    private final Path drawnTick = new Path();
    private final PathMeasure measure = new PathMeasure();

    /**
     * checked changes as soon as setChecked runs, while progress trails behind during the
     * animation, so isChecked reports the target state even mid-animation.
     */
    private boolean checked = false;
    private float progress = 0f;// 0 unchecked, 1 checked
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.parseColor("#DFDFDF"));
        fillPaint.setColor(Color.parseColor("#2D8CF0"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Cancelling the running animator stops its listener from writing progress, so the new
        // snap or animation is the only writer.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Starting from the current progress, not from 0 or 1, means a reversal at, say, 0.4
        // animates back from 0.4 without a jump.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 22 dp square (44 px at density 2); resolveSize keeps an EXACTLY size and caps
        // the request at an AT_MOST size.
        int size = Math.round(22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The tick lives in the centred square of side min(w, h); for 60 by 44 that gives size 44,
        // left 8, top 0.
        float size = Math.min(w, h);
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        tickPath.reset();
        // Points as fractions of that square: start at (0.28, 0.52), down to (0.44, 0.68), then up
        // to (0.74, 0.36).
        tickPath.moveTo(left + size * 0.28f, top + size * 0.52f);
        tickPath.lineTo(left + size * 0.44f, top + size * 0.68f);
        tickPath.lineTo(left + size * 0.74f, top + size * 0.36f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the stroke width off the radius keeps the ring's stroke, which is centred on the
        // radius, inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // At progress 0 only the ring shows.
        if (progress <= 0f) {
            return;
        }
        canvas.drawCircle(cx, cy, radius * progress, fillPaint);
        drawnTick.reset();
        measure.setPath(tickPath, false);
        // Copies the first progress fraction of the tick's length into drawnTick; the short stroke
        // is about a third of the total, so at 0.5 it is complete and the long stroke is partly
        // drawn.
        measure.getSegment(0, measure.getLength() * progress, drawnTick, true);
        canvas.drawPath(drawnTick, tickPaint);
    }
}
