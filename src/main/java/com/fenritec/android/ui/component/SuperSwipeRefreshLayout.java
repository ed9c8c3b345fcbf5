/*
 * Hosts one scrolling child, plus a spinner header (or a custom header) and a footer container,
 * and offsets the child by pullDistance minus pushDistance so it follows the drag.
 * onInterceptTouchEvent decides, once the touch slop is passed, whether a gesture is a pull or a
 * push; after that, onTouchEvent turns half the finger travel, capped at maxDistance, into a
 * distance. Every distance change, from the finger or an animator, goes through setPullDistance or
 * setPushDistance. These store it, request layout, notify listeners and flip pullEnable or
 * pushEnable as the trigger is crossed. Releasing while enabled sets refreshing or loadingMore,
 * and that blocks new drags until the owner clears it.
 */
package com.fenritec.android.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling down at the top of the child shows a spinner and, released
 * past the trigger distance, starts a refresh; pushing up at its bottom shows the footer view and
 * starts loading more. The child moves with the finger. The owner ends each with
 * setRefreshing(false) / setLoadMore(false).
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Pull-down callbacks. onRefresh starts the refresh; the other methods report the pull distance
     * and whether releasing now would refresh (several names, each called).
     */
    public interface OnPullRefreshListener {
        /**
         * Called once per release past the trigger; by then setRefreshing(true) has already run.
         */
        void onRefresh();

        /**
         * Each distance change calls this, then onPulling, onPull, onPullProgress and
         * onPullDistanceChanged, all with the same value, including changes during animations.
         */
        default void onPullDistance(int distance) {
        }

        /**
         * Called only when the pull crosses triggerDistance in either direction, followed by
         * onPullStateChanged, onStateChanged and onPullActive.
         */
        default void onPullEnable(boolean enable) {
        }

        default void onPulling(int distance) {
        }

        default void onPull(int distance) {
        }

        default void onPullProgress(int distance) {
        }

        default void onPullDistanceChanged(int distance) {
        }

        default void onPullStateChanged(boolean enable) {
        }

        default void onStateChanged(boolean enable) {
        }

        default void onPullActive(boolean enable) {
        }
    }

    /**
     * Push-up callbacks. onLoadMore starts loading; the other methods report the push distance and
     * whether releasing now would load (several names, each called).
     */
    public interface LoadMoreListener {
        /**
         * Called once per release past the footer height; setLoadMore(true) has already run.
         */
        void onLoadMore();

        /**
         * Called with the push distance on every change, together with onPushing, onPushProgress,
         * onPushDistanceChanged, onPull and onPullDistance.
         */
        default void onPushDistance(int distance) {
        }

        /**
         * Called only when the push crosses footerHeight(), together with onPushStateChanged,
         * onPullEnable and onStateChanged.
         */
        default void onPushEnable(boolean enable) {
        }

        default void onPushing(int distance) {
        }

        default void onPushProgress(int distance) {
        }

        default void onPushDistanceChanged(int distance) {
        }

        default void onPull(int distance) {
        }

        default void onPullDistance(int distance) {
        }

        default void onPushStateChanged(boolean enable) {
        }

        default void onPullEnable(boolean enable) {
        }

        default void onStateChanged(boolean enable) {
        }
    }

    /** Same as LoadMoreListener. */
    public interface OnPushLoadMoreListener extends LoadMoreListener {
    }

    /**
     * Half the finger travel: a 100 px drag moves content 50 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private final int touchSlop;
    /**
     * triggerDistance is 64 dp and maxDistance 160 dp; at density 3 that is 192 px and 480 px.
     */
    private final int triggerDistance;
    private final int maxDistance;
    /**
     * The built-in spinner stays a child even while a custom header hides it.
     */
    private final CircleProgressView headerView;
    private final FrameLayout footerContainer;
    /**
     * The first child that is neither header nor footer; found lazily by getTarget.
     */
    private View target;

    private OnPullRefreshListener pullListener;
    private LoadMoreListener pushListener;

    /**
     * Both distances are pixels, never negative, from 0 up to maxDistance.
     */
    private int pullDistance = 0;
    private int pushDistance = 0;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Whether releasing now would refresh or load; kept current by setPullDistance and
     * setPushDistance.
     */
    private boolean pullEnable = false;
    private boolean pushEnable = false;

    /**
     * Y of the down event, later shifted by the touch slop so the drag distance starts near zero
     * instead of jumping by the slop.
     */
    private float initialY;
    private float initialX;
    private View customHeader;
    private boolean targetScroll = true;
    private View slideView;
    private boolean downOnSlideView;
    /**
     * The direction chosen for the current gesture; cleared on each down and on release.
     */
    private boolean pulling = false;
    private boolean pushing = false;
    /**
     * One animator per direction, so the pull and push distances can animate independently.
     */
    private ValueAnimator pullAnimator;
    private ValueAnimator pushAnimator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * density);
        maxDistance = (int) (160 * density);
        headerView = new CircleProgressView(context);
        footerContainer = new FrameLayout(context);
        // The spinner is a fixed 40 dp square; the footer container spans the width and wraps its
        // content.
        addView(headerView, new LayoutParams((int) (40 * density), (int) (40 * density)));
        addView(footerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    // region public API

    public void setDefaultCircleProgressColor(int color) {
        headerView.setColor(color);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullListener = listener;
    }

    public void setOnPushLoadMoreListener(LoadMoreListener listener) {
        this.pushListener = listener;
    }

    /**
     * An empty container measures 0 high, so footerHeight() then falls back to triggerDistance.
     */
    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        if (footer != null) {
            // The footer is detached from any old parent first, because addView rejects a view
            // that already has one.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footerContainer.addView(footer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows header above the content while pulling, in place of the spinner. */
    public void setHeaderView(View header) {
        if (customHeader != null) {
            removeView(customHeader);
        }
        customHeader = header;
        // The spinner shows only when no custom header is set.
        headerView.setVisibility(header == null ? VISIBLE : GONE);
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Whether the content moves with the pull and the push (the default) or stays in place. */
    public void setTargetScrollWithLayout(boolean scroll) {
        targetScroll = scroll;
        // Re-layout applies or drops the content offset at once.
        requestLayout();
    }

    /** A sideways-sliding child (a pager): a drag that starts on it pulls only when more vertical than sideways. */
    public void setSlideCrashView(View view) {
        slideView = view;
    }

    /**
     * true animates the header to triggerDistance and spins it; false animates back to 0 and stops
     * the spin.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerView.setSpinning(refreshing);
        animatePull(refreshing ? triggerDistance : 0);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        // Loading rests at the footer's height, or at triggerDistance when the footer measures 0.
        animatePush(loadMore ? footerHeight() : 0);
    }

    // endregion

    // region layout

    private View getTarget() {
        // Once found, the target is kept, so later child changes never pick a different one.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerContainer && child != customHeader) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onFinishInflate() {
        // The header is added in the constructor, before inflated children; moving it to the end
        // of the child list puts it last in drawing order.
        super.onFinishInflate();
        // The spinner is drawn over the child.
        bringChildToFront(headerView);
    }

    private int footerHeight() {
        // This height is both the push trigger and the resting distance while loading.
        int height = footerContainer.getMeasuredHeight();
        return height > 0 ? height : triggerDistance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers; the target fills the padded area exactly.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View child = getTarget();
        if (child != null) {
            child.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        LayoutParams headerParams = headerView.getLayoutParams();
        // Measured at its fixed 40 dp layout size.
        headerView.measure(MeasureSpec.makeMeasureSpec(headerParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerParams.height, MeasureSpec.EXACTLY));
        // The footer may be as tall as it needs, up to the full height.
        footerContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        if (customHeader != null) {
            customHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View child = getTarget();
        // E.g. a 100 px pull with no push moves the child down 100 px; with targetScroll off the
        // child stays put.
        int offset = targetScroll ? pullDistance - pushDistance : 0;
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop() + offset,
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + offset + child.getMeasuredHeight());
        }
        int headerWidth = headerView.getMeasuredWidth();
        int headerHeight = headerView.getMeasuredHeight();
        // With pull 128 and header 80, top is 24, centring it in the gap; at pull 0 top is -120,
        // fully above the view.
        int headerTop = (pullDistance - headerHeight) / 2 + (pullDistance > 0 ? 0 : -headerHeight);
        headerView.layout((width - headerWidth) / 2, headerTop, (width + headerWidth) / 2, headerTop + headerHeight);
        int footerHeight = footerContainer.getMeasuredHeight();
        // At push 0 the footer sits just below the bottom edge and rises by pushDistance.
        footerContainer.layout(0, height - pushDistance, width, height - pushDistance + footerHeight);
        if (customHeader != null) {
            // The custom header's bottom edge follows pullDistance, so it slides down into the
            // gap.
            customHeader.layout(0, pullDistance - customHeader.getMeasuredHeight(), width, pullDistance);
        }
    }

    // endregion

    // region touch

    private boolean canChildScrollUp() {
        View child = getTarget();
        // canScrollVertically(-1) is true while the child can still scroll towards its top.
        return child != null && child.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        View child = getTarget();
        return child != null && child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new drag can start while disabled or while a refresh or load is running.
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                initialX = ev.getX();
                Rect slide = new Rect();
                // Hit-tests in screen coordinates, using the raw event position against the
                // pager's global visible rect.
                downOnSlideView = slideView != null && slideView.getGlobalVisibleRect(slide) && slide.contains((int) ev.getRawX(), (int) ev.getRawY());
                pulling = false;
                pushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                // Mostly-sideways moves on the pager are left to it; this is checked on every
                // move, so a later vertical move can still start a pull.
                if (downOnSlideView && Math.abs(ev.getX() - initialX) > Math.abs(dy)) {
                    break;
                }
                // With slop 24, a down at y 100 and a move to 130 gives dy 30: pulling starts,
                // initialY becomes 124, and the first distance is (130 - 124) * 0.5 = 3.
                if (dy > touchSlop && pullListener != null && !canChildScrollUp()) {
                    pulling = true;
                    initialY += touchSlop;
                } else if (dy < -touchSlop && pushListener != null && !canChildScrollDown()) {
                    pushing = true;
                    initialY -= touchSlop;
                }
                break;
            default:
                break;
        }
        return pulling || pushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling && !pushing) {
            // With no drag under way it only claims a down event, and only when a drag could
            // start.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && !refreshing && !loadingMore;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (pulling) {
                    // Clamped to 0..maxDistance; moving back above the start point gives 0 rather
                    // than a negative distance.
                    setPullDistance((int) Math.max(0, Math.min(dy * DRAG_RATE, maxDistance)));
                } else {
                    setPushDistance((int) Math.max(0, Math.min(-dy * DRAG_RATE, maxDistance)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A cancelled gesture never triggers, even past the trigger; it springs back.
                    if (pullEnable && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // The layout is already in the refreshing state when onRefresh runs.
                        setRefreshing(true);
                        pullListener.onRefresh();
                    } else {
                        animatePull(0);
                    }
                } else {
                    pushing = false;
                    if (pushEnable && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setLoadMore(true);
                        pushListener.onLoadMore();
                    } else {
                        animatePush(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // endregion

    // region distances

    private void setPullDistance(int distance) {
        pullDistance = distance;
        // Spinner fill is the pull over the trigger, capped at 1: 32 of 64 px gives 0.5.
        headerView.setProgress(Math.min(1f, distance / (float) triggerDistance));
        requestLayout();
        if (pullListener != null) {
            pullListener.onPullDistance(distance);
            pullListener.onPulling(distance);
            pullListener.onPull(distance);
            pullListener.onPullProgress(distance);
            pullListener.onPullDistanceChanged(distance);
            // Enabled from exactly triggerDistance; the enable callbacks fire only when this
            // flips, which can also happen during spring-back animations.
            boolean enable = distance >= triggerDistance;
            if (enable != pullEnable) {
                pullEnable = enable;
                pullListener.onPullEnable(enable);
                pullListener.onPullStateChanged(enable);
                pullListener.onStateChanged(enable);
                pullListener.onPullActive(enable);
            }
        } else {
            // Without a listener the flag is still kept current, because onTouchEvent reads it on
            // release.
            pullEnable = distance >= triggerDistance;
        }
    }

    private void setPushDistance(int distance) {
        pushDistance = distance;
        requestLayout();
        if (pushListener != null) {
            pushListener.onPushDistance(distance);
            pushListener.onPushing(distance);
            pushListener.onPushProgress(distance);
            pushListener.onPushDistanceChanged(distance);
            pushListener.onPull(distance);
            pushListener.onPullDistance(distance);
            // The push trigger is the footer's height rather than triggerDistance.
            boolean enable = distance >= footerHeight();
            if (enable != pushEnable) {
                pushEnable = enable;
                pushListener.onPushEnable(enable);
                pushListener.onPushStateChanged(enable);
                pushListener.onPullEnable(enable);
                pushListener.onStateChanged(enable);
            }
        } else {
            pushEnable = distance >= footerHeight();
        }
    }

    private void animatePull(int to) {
        startAnimation(pullDistance, to, true);
    }

    private void animatePush(int to) {
        startAnimation(pushDistance, to, false);
    }

    private void startAnimation(int from, int to, final boolean pull) {
        // Each direction has its own animator, so one direction's animation never stops the other's.
        ValueAnimator animator = pull ? pullAnimator : pushAnimator;
        if (animator != null) {
            animator.cancel();
        }
        // Even with nothing to animate, the distance is set once, so listeners and flags still
        // update.
        if (from == to) {
            if (pull) {
                setPullDistance(to);
            } else {
                setPushDistance(to);
            }
            return;
        }
        // Each frame goes through setPullDistance or setPushDistance, so animated moves notify
        // listeners just as drags do.
        animator = ValueAnimator.ofInt(from, to);
        if (pull) {
            pullAnimator = animator;
        } else {
            pushAnimator = animator;
        }
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pull) {
                    setPullDistance(value);
                } else {
                    setPushDistance(value);
                }
            }
        });
        animator.start();
    }

    // endregion

    /**
     * Round spinner in the header: an arc that grows with the pull and turns while refreshing.
     */
    private static class CircleProgressView extends View {
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arcBounds = new RectF();
        private float progress = 0f;
        private boolean spinning = false;
        private float rotation = 0f;

        CircleProgressView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            backgroundPaint.setColor(Color.WHITE);
            // The white disc casts a soft shadow 1 dp down.
            backgroundPaint.setShadowLayer(2 * density, 0, density, Color.argb(60, 0, 0, 0));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setStrokeWidth(2.5f * density);
            arcPaint.setColor(Color.parseColor("#2D8CF0"));
            // Software rendering is used because hardware acceleration on older platform versions
            // draws shadow layers only for text.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        void setColor(int color) {
            arcPaint.setColor(color);
            invalidate();
        }

        void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        void setSpinning(boolean spinning) {
            this.spinning = spinning;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, size / 2f - 3, backgroundPaint);
            // The arc box is inset 30% on each side: an 80 px header gives an inset of 24 and a 32
            // px arc box.
            float inset = size * 0.3f;
            arcBounds.set(cx - size / 2 + inset, cy - size / 2 + inset, cx + size / 2 - inset, cy + size / 2 - inset);
            if (spinning) {
                // Each frame adds 8 degrees and asks for another frame, so spinning lasts while
                // the flag is set; at 60 frames a second that is 480 degrees per second.
                rotation = (rotation + 8) % 360;
                canvas.drawArc(arcBounds, rotation, 270, false, arcPaint);
                postInvalidateOnAnimation();
            } else {
                // Progress 0.5 starts at 0 degrees and sweeps 150; progress 1 starts at 90 and
                // sweeps 300.
                canvas.drawArc(arcBounds, -90 + progress * 180, 300 * progress, false, arcPaint);
            }
        }
    }
}
