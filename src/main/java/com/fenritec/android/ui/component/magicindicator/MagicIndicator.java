/*
 * A frame that shows a single CommonNavigator and relays the three ViewPager callbacks to it. The
 * caller must forward those calls from its own page-change listener, since nothing here listens to
 * a pager.
 */
package com.fenritec.android.ui.component.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab strip container: hosts one navigator filling the view and passes the pager events that the
 * screen forwards (onPageScrolled, onPageSelected, onPageScrollStateChanged) on to it.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and re-added.
        // Passing null just empties the frame.
        if (this.navigator == navigator) {
            return;
        }
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    /**
     * Each forwarder silently ignores calls while no navigator is set.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
