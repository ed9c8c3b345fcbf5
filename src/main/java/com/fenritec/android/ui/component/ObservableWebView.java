/*
 * Web view that tells one registered callback whether its vertical offset is growing or shrinking,
 * skipping steps within the touch slop or dominated by horizontal movement. The slop comes from
 * the platform configuration when the view is built.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private OnScrollChangedListener scrollCallback;
    private int touchSlop;

    public ObservableWebView(final Context context) {
        super(context);
        initTouchSlop(context);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns the callback from setOnScrollChangedCallback, or null if none was set.
     */
    public OnScrollChangedListener getOnScrollChangedCallback() {
        return scrollCallback;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl,
                                   final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int deltaY = t - oldt;
        int absDeltaY = Math.abs(deltaY);
        int absDeltaX = Math.abs(l-oldl);
        // All three conditions must hold; e.g. with slop 16, a move from offset 200 to 240 with no
        // horizontal change gives deltaY 40 and reports true, while a 10-pixel step reports
        // nothing.
        if (scrollCallback != null && absDeltaY > absDeltaX && absDeltaY > touchSlop) {
            if (deltaY < 0) {
                scrollCallback.onScrollDirectionChanged(false);
            } else {
                scrollCallback.onScrollDirectionChanged(true);
            }
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedListener scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public interface OnScrollChangedListener {
        public void onScrollDirectionChanged(boolean isDown);
    }
}
