package com.fenritec.android.ui.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose touch paging can be switched off with setScrollble. Pages can still be changed
 * from code.
 */
public class EnableScrollViewPager extends ViewPager {

    private boolean scrollable = true;   // false 为 禁用滚动

    public EnableScrollViewPager(Context context) {
        super(context);
    }

    public EnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallow touches so pages can't be swiped while scrolling is disabled
        if(!scrollable){
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Don't intercept child touches for paging while scrolling is disabled
        if(!scrollable){
            return false;
        }else{
            return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * Takes effect on the next touch event. Passing true restores normal swiping.
     */
    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
