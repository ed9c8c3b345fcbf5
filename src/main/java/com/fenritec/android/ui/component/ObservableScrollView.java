/*
 * Scroll view that reports the vertical scroll direction to one listener and ignores small or
 * mostly horizontal moves. The threshold is the platform's scaled touch slop, read in each
 * constructor.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private OnScrollDirectionListener listener = null;
    private int touchSlop;

    public ObservableScrollView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int deltaY = t - oldt;
        int absDeltaY = Math.abs(deltaY);
        // The vertical step must exceed both the slop and the horizontal step; e.g. with slop 16,
        // a move from offset 130 to 100 gives deltaY -30 and reports false.
        if(absDeltaY > touchSlop && absDeltaY > Math.abs(l - oldl)) {
            // A zero step fails the slop test, so the else branch means the offset grew.
            if(deltaY < 0) {
                if(null != listener) {
                    listener.onScrollDirectionChanged(false); //向上滑动
                }
            } else {
                if(null != listener) {
                    listener.onScrollDirectionChanged(true); //向下滑动
                }
            }
        }
    }

    public void setObservableScrollViewListener(OnScrollDirectionListener listener) {
        this.listener = listener;
    }

    public interface OnScrollDirectionListener {
        public void onScrollDirectionChanged(boolean isDown);
    }
}
