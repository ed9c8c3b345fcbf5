/*
 * Draws the tab underline from the title bounds and the pager position that the navigator passes
 * in. Both callbacks only store their values and invalidate; onDraw does all the interpolation.
 * Nothing is drawn until bounds have arrived.
 */
package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded line along the bottom of the current title. The line spans the title width less the x
 * offset (pixels) on each side, and slides and blends its colour between titles while the pager
 * scrolls. With several colours, title i uses colour i modulo their count.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final RectF lineRect = new RectF();
    private final List<Rect> titleBounds = new ArrayList<>();

    private float lineHeight;
    private float roundRadius;
    private float xOffset;
    /**
     * This array is never empty, because setColors ignores null or empty arrays; the modulo in
     * onDraw therefore always has a non-zero divisor.
     */
    private int[] colors = new int[]{0xFFFFFFFF};

    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    @Override
    public void onTitleBoundsChanged(List<Rect> bounds) {
        titleBounds.clear();
        titleBounds.addAll(bounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(position, titleBounds.size() - 1));
        // On the last title, next equals index and the fraction is forced to 0, so the line stays
        // in place instead of blending toward itself.
        int next = Math.min(index + 1, titleBounds.size() - 1);
        Rect from = titleBounds.get(index);
        Rect to = titleBounds.get(next);
        float fraction = next == index ? 0f : positionOffset;
        // For example, with from spanning 0..100, to spanning 100..260, xOffset 10 and fraction
        // 0.5: left = 0 + 10 + 50 = 60 and right = 100 - 10 + 80 = 170.
        float left = from.left + xOffset + (to.left - from.left) * fraction;
        float right = from.right - xOffset + (to.right - from.right) * fraction;
        // An xOffset wider than half a title would invert the edges; they collapse to their
        // midpoint instead, giving a zero-width line.
        if (right < left) {
            float mid = (left + right) / 2f;
            left = mid;
            right = mid;
        }
        // With two colours, titles 0, 2 and 4 use the first colour, and titles 1, 3 and 5 use the
        // second.
        int fromColor = colors[index % colors.length];
        int toColor = colors[next % colors.length];
        paint.setColor((Integer) argbEvaluator.evaluate(fraction, fromColor, toColor));
        // The line sits flush with the bottom of the view and is lineHeight pixels tall.
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
