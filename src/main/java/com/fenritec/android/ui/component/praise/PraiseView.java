/*
 * A star-shaped favourite toggle. The star path is rebuilt whenever the size changes, then drawn
 * filled or outlined according to checked and scaled about the centre by a bounce animation. A
 * click first checks connectivity through NetworkUtil, then flips the state through setChecked,
 * which redraws and notifies the listener, and finally starts the bounce. The listener therefore
 * hears about both taps and programmatic changes.
 */
package com.fenritec.android.ui.component.praise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.fenritec.android.util.NetworkUtil;

/**
 * Favourite toggle drawn as a star: outlined when off, filled when on. A tap toggles it with a
 * small bounce and tells the listener; without a network connection the tap only reports
 * onNetworkError. setChecked tells the listener too, when the state changes.
 */
public class PraiseView extends View implements View.OnClickListener {

    public interface PraiseCheckedListener {
        void onCheckedChanged(boolean checked);

        void onNetworkError();
    }

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private boolean checked = false;
    /**
     * The current bounce scale; it stays at 1 except while the animation runs.
     */
    private float scale = 1f;
    private PraiseCheckedListener listener;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeWidth(1.5f * density);
        outlinePaint.setColor(Color.parseColor("#999999"));
        fillPaint.setColor(Color.parseColor("#FF9800"));
        setOnClickListener(this);
    }

    public void setOnPraisCheckedListener(PraiseCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again is ignored, so the listener only hears about real
        // changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    @Override
    public void onClick(View v) {
        // When offline, the state is left unchanged and no animation runs.
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            if (listener != null) {
                listener.onNetworkError();
            }
            return;
        }
        setChecked(!checked);
        // The bounce starts at 60% size and overshoots past full size before settling at 1, over
        // 300 ms.
        ValueAnimator bounce = ValueAnimator.ofFloat(0.6f, 1f);
        bounce.setDuration(300);
        bounce.setInterpolator(new OvershootInterpolator(3f));
        bounce.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        bounce.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is 24 dp square when the parent leaves the size open; resolveSize lets exact or
        // smaller limits win.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        star.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        // The outer radius leaves the stroke width as a margin, so the outline is not clipped at
        // the view's edges.
        float outer = Math.min(w, h) / 2f - outlinePaint.getStrokeWidth();
        float inner = outer * 0.45f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between
            // outer tips and inner corners at 45% of the outer radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the bounce scale from leaking into later drawing
        // on the same canvas.
        int saved = canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        if (checked) {
            canvas.drawPath(star, fillPaint);
        } else {
            canvas.drawPath(star, outlinePaint);
        }
        canvas.restoreToCount(saved);
    }
}
