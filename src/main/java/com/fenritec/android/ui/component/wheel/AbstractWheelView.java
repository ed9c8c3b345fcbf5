/*
 * Lays out only the adapter rows near the scroll offset and turns drags, flings and taps into
 * offset changes. Drags change offset directly. Flings and snaps run a Scroller that computeScroll
 * reads on each draw, going FLING, then SNAP, then IDLE; only the end of a snap calls the end
 * listener. Each layout returns all children to a pool, which feeds the adapter its convert views.
 * In cycle mode the offset is unbounded and positions wrap modulo the count.
 */
package com.fenritec.android.ui.component.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of adapter rows with the selected row in the middle. Rows are dragged and flung
 * and always come to rest on a row; the end listener is told each time the wheel settles. With
 * scroll cycle on, the rows wrap around.
 */
public abstract class AbstractWheelView extends AdapterView<Adapter> {

    public interface OnWheelFlingEndListener {
        void onWheelFlingEnd(AbstractWheelView wheel);
    }

    /**
     * Layout params of a wheel row; the height is the row height of the wheel.
     */
    public static class WheelItemLayoutParams extends ViewGroup.LayoutParams {
        public WheelItemLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Number of rows in the measured height; layout also builds one extra row above and one below.
     */
    private static final int VISIBLE_ROWS = 5;
    /**
     * Phases read by computeScroll: IDLE ignores the Scroller, FLING hands off to a snap when it
     * ends, and SNAP settles and notifies.
     */
    private static final int IDLE = 0;
    private static final int FLING = 1;
    private static final int SNAP = 2;

    private Adapter adapter;
    /**
     * A data change may shrink the count, so the offset is clamped before the rows are rebuilt.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            clampOffset();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Detached row views reused as convert views; the last one added is taken first.
     */
    private final List<View> recycled = new ArrayList<>();
    /** Adapter position of each child, in child order. */
    private final List<Integer> childPositions = new ArrayList<>();

    /**
     * Starts at 50 dp; onMeasure replaces it with the layout height of the adapter's first row
     * when that height is positive.
     */
    private int itemHeight;
    /** Scroll position in pixels: row index times row height. */
    private float offset = 0;
    private float lastY;
    private float downY;
    private boolean dragging = false;
    private int state = IDLE;

    protected boolean scrollCycle = false;
    protected float unselectedAlpha = 1f;
    protected OnWheelFlingEndListener endListener;

    public AbstractWheelView(Context context) {
        this(context, null);
    }

    public AbstractWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemHeight = (int) (50 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    // region adapter and selection

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the old adapter stops its changes from relaying out this wheel.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Pooled views came from the old adapter, so they are dropped rather than handed to the
        // new one.
        recycled.clear();
        removeAllViewsInLayout();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        requestLayout();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void setSelection(int position) {
        // Stops any fling or snap without calling the end listener, so a selection set in code
        // never triggers it.
        scroller.forceFinished(true);
        state = IDLE;
        // Non-cycling wheels clamp out-of-range positions: 20 on a 12-row wheel becomes 11.
        offset = position * (float) itemHeight;
        clampOffset();
        requestLayout();
        invalidate();
    }

    @Override
    public int getSelectedItemPosition() {
        int count = getCount();
        if (count == 0) {
            return INVALID_POSITION;
        }
        // Takes the row nearest the offset, wrapped so cycle mode still gives 0 to count-1. For
        // example, index -1 with count 12 gives ((-1 % 12) + 12) % 12 = 11.
        int index = Math.round(offset / itemHeight);
        return ((index % count) + count) % count;
    }

    @Override
    public View getSelectedView() {
        int selected = getSelectedItemPosition();
        // Returns the first child holding the selected position, or null before any layout has
        // run.
        for (int i = 0; i < getChildCount() && i < childPositions.size(); i++) {
            if (childPositions.get(i) == selected) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void clampOffset() {
        if (scrollCycle) {
            return;
        }
        // Cycle mode has already returned above. With zero rows max is 0, so the offset becomes 0.
        float max = Math.max(0, (getCount() - 1) * (float) itemHeight);
        offset = Math.max(0, Math.min(offset, max));
    }

    // endregion

    // region layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (adapter != null && adapter.getCount() > 0) {
            // Builds row 0 only to read its height, then puts it in the pool for layout to reuse.
            View sample = obtainView(0);
            ViewGroup.LayoutParams lp = sample.getLayoutParams();
            if (lp != null && lp.height > 0) {
                itemHeight = lp.height;
            }
            recycled.add(sample);
        }
        // For example, 44 dp rows give 220 dp plus padding; resolveSize lets the parent's spec cap
        // or override this.
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private View obtainView(int position) {
        // Rows without params get full width and the current row height.
        View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = adapter.getView(position, convert, this);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new WheelItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child goes back to the pool, and the visible rows are rebuilt from the offset on
        // each pass.
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childPositions.clear();
        int count = getCount();
        if (count == 0) {
            return;
        }
        int width = right - left;
        float center = (bottom - top) / 2f;
        int centerIndex = (int) Math.floor(offset / itemHeight);
        // Builds seven rows, centerIndex-3 to centerIndex+3, so rows partly visible at either edge
        // exist while scrolling.
        int range = VISIBLE_ROWS / 2 + 1;
        for (int index = centerIndex - range; index <= centerIndex + range; index++) {
            int position = index;
            // Cycle mode wraps the index into a position. Otherwise, indices outside the adapter
            // are skipped and leave blank space at the ends.
            if (scrollCycle) {
                position = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View child = obtainView(position);
            childPositions.add(position);
            addViewInLayout(child, -1, child.getLayoutParams(), true);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            // A row is centred when index times row height equals offset. For example, with row
            // height 100, view height 500 and offset 250, row 2's top is 250 + 200 - 250 - 50 =
            // 150.
            int childTop = Math.round(center + index * itemHeight - offset - itemHeight / 2f);
            child.layout(0, childTop, width, childTop + itemHeight);
            float distance = Math.abs(index * itemHeight - offset) / itemHeight;
            // Only a row within half a row of the centre is opaque. At offset 250, rows 2 and 3
            // are both exactly 0.5 away and both dimmed.
            child.setAlpha(distance < 0.5f ? 1f : unselectedAlpha);
        }
    }

    // endregion

    // region touch and scrolling

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = IDLE;
                downY = lastY = ev.getY();
                dragging = false;
                // Stops scrolling parents from stealing the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving up lowers Y and raises offset, bringing later rows to the
                    // centre.
                    offset += lastY - ev.getY();
                    clampOffset();
                    requestLayout();
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum; the tracker is
                // then recycled.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // Cycle mode uses bounds near half the int range, in effect no bounds.
                    // Otherwise the bounds are the first and last row.
                    int minY = scrollCycle ? Integer.MIN_VALUE / 2 : 0;
                    int maxY = scrollCycle ? Integer.MAX_VALUE / 2 : Math.max(0, (getCount() - 1) * itemHeight);
                    // Velocity is negated because offset grows when the finger moves up.
                    scroller.fling(0, Math.round(offset), 0, (int) -velocity, 0, 0, minY, maxY);
                    state = FLING;
                    invalidate();
                } else if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle moves one row that way.
                    float center = getHeight() / 2f;
                    // For example, with row height 100 and view height 500, a tap at y 420 gives
                    // (420 - 250) / 100 = 1.7, which rounds to 2 rows forward.
                    int rows = Math.round((ev.getY() - center) / itemHeight);
                    snapTo(Math.round(offset / itemHeight) + rows);
                } else {
                    // A slow release, or a cancel, settles on the nearest row.
                    snapTo(Math.round(offset / itemHeight));
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Animates to an exact row over 200 ms; targets on non-cycling wheels are clamped to the valid
     * rows.
     */
    private void snapTo(int index) {
        if (!scrollCycle) {
            index = Math.max(0, Math.min(index, getCount() - 1));
        }
        int target = index * itemHeight;
        scroller.startScroll(0, Math.round(offset), 0, target - Math.round(offset), 200);
        state = SNAP;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (state == IDLE) {
            return;
        }
        // While the Scroller runs, each frame copies its position into offset and rebuilds the
        // rows.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            requestLayout();
            invalidate();
            return;
        }
        if (state == FLING) {
            // A finished fling then snaps to the nearest row.
            snapTo(Math.round(offset / itemHeight));
        } else {
            state = IDLE;
            // Rounds away any leftover fraction, so the listener reads an exact row.
            offset = Math.round(offset / itemHeight) * (float) itemHeight;
            requestLayout();
            if (endListener != null) {
                endListener.onWheelFlingEnd(this);
            }
        }
    }

    // endregion
}
