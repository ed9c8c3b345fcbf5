/*
 * Draws a centred row of dots for the pager's pages and highlights the current one. setViewPager
 * registers a page-change listener that only invalidates; onDraw reads the current item from the
 * pager each time, so the pager is the only source of selection state. The page count is read
 * again on every measure and draw through getPageCount, so refreshIndicators must be called after
 * the adapter changes for the width to be re-measured. Attaching to and detaching from the window
 * re-registers and drops the listener.
 */
package com.fenritec.android.ui.component.infinite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a pager, one per page, with the current page highlighted. For a LoopPagerAdapter the
 * dots follow the real page count and the position modulo that count.
 */
public class PagerIndicator extends View {

    public enum IndicatorVisibility {
        Visible, Invisible
    }

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;
    private IndicatorVisibility visibility = IndicatorVisibility.Visible;

    /**
     * A single listener instance is kept so the same object can later be removed from the pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        normalPaint.setColor(Color.argb(120, 255, 255, 255));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        this.visibility = visibility;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // The previous pager is unhooked first, so it no longer triggers redraws of this view.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        refreshIndicators();
    }

    /**
     * Re-reads the page count, e.g. after the adapter's data changed.
     */
    public void refreshIndicators() {
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // For a looping adapter, the number of dots comes from getRealCount rather than from the
        // pager's getCount.
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The width fits count dots plus the gaps between them. For example, 4 dots at density 2
        // give radius 6 and spacing 16, so 4*12 + 3*16 = 96 px plus padding. Zero pages give just
        // the padding.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        // A single page or none draws nothing. A count above 1 also means viewPager and its
        // adapter are set, so the dereference below never sees null.
        if (visibility != IndicatorVisibility.Visible || count <= 1) {
            return;
        }
        // The modulo maps a looping pager's position onto a dot; for example, item 7 with 3 real
        // pages highlights dot 1.
        int current = viewPager.getCurrentItem() % count;
        float total = count * radius * 2 + (count - 1) * spacing;
        // x starts at the centre of the first dot, with half the leftover width on each side, so
        // the row stays centred whatever width the view was given.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Removing before adding keeps the listener from being registered twice when the view
            // is attached with a pager already set.
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
    }
}
