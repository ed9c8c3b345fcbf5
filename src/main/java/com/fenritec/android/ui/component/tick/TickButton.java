/*
 * Toggleable chip: a TextView filling a FrameLayout on a white rounded background. When ticked, a
 * coloured corner triangle and a white tick are drawn over it in dispatchDraw. The ticked flag
 * drives updateLook, which sets the border and text colour and invalidates. onSizeChanged rebuilds
 * the corner and tick paths for the current size. onClick either flips ticked and reports it
 * through OnTickChangeListener or, once an OnTickOverflowListener is set, reports to that instead
 * and leaves the state and mark alone.
 */
package com.fenritec.android.ui.component.tick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Chip with a name and a tick mark in its corner. A tap toggles the tick and reports the new
 * state. A chip given an overflow listener works as a "more" chip instead: a tap only reports the
 * click.
 */
public class TickButton extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the new state after each toggle by tap; setNameAndTick does not call it.
     */
    public interface OnTickChangeListener {
        void onTickChanged(boolean checked);
    }

    /**
     * Click on the "more" chip. Callers override one of the two methods; both are called.
     */
    public static abstract class OnTickOverflowListener {
        public void onOverflow() {
        }

        public void onTickClick() {
        }
    }

    private static final int COLOR_ON = Color.parseColor("#2D8CF0");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    /**
     * Fills the chip; a single line, cut off with an ellipsis at the end.
     */
    private final TextView nameView;
    private final GradientDrawable background = new GradientDrawable();
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path corner = new Path();
    private final Path tick = new Path();
    /**
     * Screen density, cached once; used for the padding, border, stroke and corner size.
     */
    private final float density;
    /**
     * Drives the colours and the corner mark; changed by setNameAndTick and by taps when there is
     * no overflow listener.
     */
    private boolean ticked = false;
    private OnTickChangeListener tickListener;
    private OnTickOverflowListener overflowListener;

    public TickButton(Context context) {
        this(context, null);
    }

    public TickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (8 * density);
        nameView.setPadding(padding, padding, padding, padding);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        background.setCornerRadius(4 * density);
        background.setColor(Color.WHITE);
        setBackground(background);
        cornerPaint.setColor(COLOR_ON);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(1.5f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
        setOnClickListener(this);
        // Applies the unticked look before the first draw.
        updateLook();
    }

    /**
     * Changes name and state together without notifying the listener, for filling the chip in from
     * data.
     */
    public void setNameAndTick(String name, boolean ticked) {
        nameView.setText(name);
        this.ticked = ticked;
        updateLook();
    }

    public void setTickButtonListener(OnTickChangeListener listener) {
        this.tickListener = listener;
    }

    /**
     * Overflow mode applies to all later taps and hides the corner mark. The default name is set
     * only if the chip has no text, so a later setNameAndTick replaces it.
     */
    public void setTickButtonListener2(OnTickOverflowListener listener) {
        this.overflowListener = listener;
        if (TextUtils.isEmpty(nameView.getText())) {
            nameView.setText("更多");
        }
    }

    @Override
    public void onClick(View v) {
        // Overflow mode returns here: ticked stays as it was and tickListener is not called.
        if (overflowListener != null) {
            overflowListener.onOverflow();
            overflowListener.onTickClick();
            return;
        }
        ticked = !ticked;
        updateLook();
        if (tickListener != null) {
            tickListener.onTickChanged(ticked);
        }
    }

    private void updateLook() {
        // Border width is at least 1px and truncated to an int: density 1.5 gives 1px, density 3
        // gives 3px.
        background.setStroke((int) Math.max(1, density), ticked ? COLOR_ON : COLOR_OFF);
        nameView.setTextColor(ticked ? COLOR_ON : Color.parseColor("#333333"));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Side of the corner triangle: 16dp, but never more than half the smaller side. At density
        // 2 in a 200x60 chip, min(32, 30) gives 30.
        float size = Math.min(16 * density, Math.min(w, h) / 2f);
        corner.reset();
        // Right-angled triangle in the bottom-right corner; with size 30 its points are (200,30),
        // (200,60) and (170,60).
        corner.moveTo(w, h - size);
        corner.lineTo(w, h);
        corner.lineTo(w - size, h);
        corner.close();
        tick.reset();
        // The tick is a two-segment line scaled by size. With size 30 its points are (186.5,51.6),
        // (191,55.5) and (197.6,46.5), all inside the triangle.
        tick.moveTo(w - size * 0.45f, h - size * 0.28f);
        tick.lineTo(w - size * 0.3f, h - size * 0.15f);
        tick.lineTo(w - size * 0.08f, h - size * 0.45f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the mark sits on top of the text.
        super.dispatchDraw(canvas);
        if (ticked && overflowListener == null) {
            canvas.drawPath(corner, cornerPaint);
            canvas.drawPath(tick, tickPaint);
        }
    }
}
