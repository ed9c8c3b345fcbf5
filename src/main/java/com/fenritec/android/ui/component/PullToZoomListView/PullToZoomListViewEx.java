/*
 * Stretches a list header by resizing its container's layout height during a downward drag at the
 * list top, then animates it back. onTouchEvent changes the height and reports progress; on
 * release it calls onZoomReleased and starts the spring back, whose end calls onSpringBackEnd.
 * Subclasses override those two hooks and the header factory methods. The list also listens to its
 * own scrolling to show the top title and to report reaching the bottom once per item count.
 */
package com.fenritec.android.ui.component.PullToZoomListView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.RiseNumberView.RiseNumberTextView;

/**
 * ListView with a large header on top. Pulling the list down at its top stretches the header;
 * released far enough it reports onPullZoom and springs back. A top title view is shown once the
 * header has scrolled away, and reaching the last row reports onScrollBottom.
 * The default header is a card (linear_bg) showing a balance (text_balance); subclasses supply
 * their own through createHeaderContent.
 */
public class PullToZoomListViewEx extends ListView implements AbsListView.OnScrollListener {

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    /**
     * The header grows by half the finger distance and stops at 1.6 times its resting height.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_ZOOM = 1.6f;
    /** Pulling more than this part of the header height triggers onPullZoom. */
    private static final float TRIGGER_RATE = 0.2f;

    /**
     * Wraps the header content. Its layout height is what a pull changes, so the content must fill
     * it.
     */
    private final FrameLayout headerContainer;
    /**
     * Resting height the header returns to, and the base for the zoom and trigger limits.
     */
    private int headerHeight;
    private View topTitleView;
    private PullToZoomListViewEvents.OnPullZoomListener pullZoomListener;
    private OnScrollBottomListener scrollBottomListener;

    /**
     * -1 means no drag position is known; it is reset after each gesture.
     */
    private float lastY = -1;
    private boolean zooming = false;
    private ValueAnimator springBack;
    /**
     * Total item count at which onScrollBottom last fired, or -1 once the list has left the
     * bottom.
     */
    private int lastBottomCount = -1;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor, so subclass overrides of the two factory methods run before
        // subclass fields are initialised and must not use them.
        headerHeight = defaultHeaderHeight();
        headerContainer = new FrameLayout(context);
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        headerContainer.addView(createHeaderContent(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added as a non-selectable header, so it is list position 0 and adapter rows start at 1.
        addHeaderView(headerContainer, null, false);
        super.setOnScrollListener(this);
    }

    protected int defaultHeaderHeight() {
        return (int) (220 * getResources().getDisplayMetrics().density);
    }

    /**
     * The content of the header; it fills the header as it stretches.
     */
    protected View createHeaderContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout frame = new FrameLayout(context);
        LinearLayout card = new LinearLayout(context);
        card.setId(R.id.linear_bg);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        RiseNumberTextView balance = new RiseNumberTextView(context);
        balance.setId(R.id.text_balance);
        balance.setTextColor(Color.WHITE);
        balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        balance.setGravity(Gravity.CENTER);
        card.addView(balance, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (150 * density);
        frame.addView(card, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
    }

    // region public API

    public void setHeaderSize(int width, int height) {
        // Sets both the resting height used by later pulls and the height shown now.
        headerHeight = height;
        setHeaderHeight(height);
    }

    public View getHeaderView() {
        return headerContainer;
    }

    public void setTopTitleView(View topTitleView) {
        this.topTitleView = topTitleView;
        updateTopTitle();
    }

    public void addFootView(View footer, boolean selectable) {
        addFooterView(footer, null, selectable);
    }

    public void setOnPullZoomListener(PullToZoomListViewEvents.OnPullZoomListener listener) {
        this.pullZoomListener = listener;
    }

    public void setOnScrollBootomListener(OnScrollBottomListener listener) {
        this.scrollBottomListener = listener;
    }

    // endregion

    // region zoom

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }

    private boolean isAtTop() {
        // The list counts as at the top only when position 0 is visible and the header has not
        // scrolled up, even partly.
        return getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A new touch stops a running spring back and leaves the header at its current
                // height for the new drag. The cancelled animation never reaches its end, so
                // onSpringBackEnd is not called for it.
                if (springBack != null) {
                    springBack.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a recorded down starts measuring from itself, so its
                // first step is zero.
                if (lastY < 0) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int current = headerContainer.getLayoutParams().height;
                // Pulling down at the top stretches the header. While it is stretched, moving up
                // shrinks it back before the list itself can scroll.
                if (isAtTop() && (dy > 0 || current > headerHeight)) {
                    zooming = true;
                    // With a resting height of 440 px (220 dp at density 2), a 100 px pull adds 50
                    // px, and the height always stays between 440 and 704.
                    int height = (int) Math.max(headerHeight, Math.min(current + dy * DRAG_RATE, headerHeight * MAX_ZOOM));
                    setHeaderHeight(height);
                    if (pullZoomListener != null) {
                        // Progress is a percentage of the trigger distance. A 440 px resting
                        // height triggers at 88 px extra, so 484 px reports 50; values above 100
                        // are capped.
                        int progress = (int) (100 * (height - headerHeight) / (headerHeight * TRIGGER_RATE));
                        pullZoomListener.onPullZoomProgress(Math.min(progress, 100));
                    }
                    // Consumed so the list does not scroll during the same move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (zooming) {
                    zooming = false;
                    int height = headerContainer.getLayoutParams().height;
                    // Only a real lift past the trigger distance counts; a cancelled gesture
                    // always just springs back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && height - headerHeight >= headerHeight * TRIGGER_RATE) {
                        onZoomReleased();
                    }
                    springBack(height);
                    // The list gets a cancel copy of the event so it drops the press and scroll
                    // state of a gesture whose moves it never saw. The copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header was pulled far enough and let go.
     */
    protected void onZoomReleased() {
        if (pullZoomListener != null) {
            pullZoomListener.onPullZoom();
        }
    }

    /**
     * The header is back at its normal height after a pull.
     */
    protected void onSpringBackEnd() {
    }

    private void springBack(int from) {
        // Runs from the height at release back to the resting height in 250 ms, resizing the
        // header on every frame.
        springBack = ValueAnimator.ofInt(from, headerHeight);
        springBack.setDuration(250);
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
                // The end hook runs from the last update, when the animated fraction reaches 1.
                if (animation.getAnimatedFraction() >= 1f) {
                    onSpringBackEnd();
                }
            }
        });
        springBack.start();
    }

    // endregion

    // region scrolling

    private void updateTopTitle() {
        if (topTitleView == null) {
            return;
        }
        // The header counts as gone once another row is first, or once its bottom has scrolled up
        // behind the title view's height.
        boolean headerGone = getFirstVisiblePosition() > 0
                || headerContainer.getBottom() <= topTitleView.getHeight();
        topTitleView.setVisibility(headerGone ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateTopTitle();
        // Being at the bottom needs real rows beyond headers and footers, the last item visible,
        // and the header row no longer first. With 20 rows plus one header and one footer (total
        // 22), the bottom fires once. It fires again only after the count changes, for example to
        // 32 after more rows are added.
        boolean atBottom = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && firstVisibleItem > 0;
        if (atBottom && totalItemCount != lastBottomCount) {
            lastBottomCount = totalItemCount;
            if (scrollBottomListener != null) {
                scrollBottomListener.onScrollBottom();
            }
        } else if (!atBottom) {
            lastBottomCount = -1;
        }
    }

    // endregion
}
