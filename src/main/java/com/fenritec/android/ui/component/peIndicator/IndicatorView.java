/*
 * Draws count dots centred in the view, with the dot at selectIndex in the highlight colour. The
 * count and the selection are pushed in by the caller. Changing the count re-measures and redraws
 * the view; changing only the selection just redraws it.
 */
package com.fenritec.android.ui.component.peIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the selected page's dot highlighted.
 */
public class IndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count = 0;
    private int selectIndex = 0;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint.setColor(Color.parseColor("#2D8CF0"));
    }

    /**
     * Sets the number of dots and the selected one.
     */
    public void setIndicatorCount(int count, int selectIndex) {
        // A negative count becomes 0, which measures to padding only and draws nothing.
        this.count = Math.max(count, 0);
        // The index is not range-checked; an index outside 0..count-1 leaves every dot in the
        // normal colour.
        this.selectIndex = selectIndex;
        requestLayout();
        invalidate();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 dots at density 2 measure 3*12 + 2*16 = 68 px wide and 12 px tall, before
        // padding.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // Offsets by half the leftover width, so the row stays centred even when the view is wider
        // than it measured.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selectIndex ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
