/*
 * CoordinatorLayout behavior that slides a FloatingActionButton vertically in step with an
 * AppBarLayout's position. `layoutDependsOn` picks the AppBarLayout as the dependency. Each time
 * it moves, `onDependentViewChanged` recomputes the button's translation, scaled by the status bar
 * height read once in the constructor.
 */
package com.fenritec.android.presentation.view.component;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.fenritec.android.util.DensityUtil;

public class ScrollingFABBehavior extends CoordinatorLayout.Behavior {

    private int statusBarHeight;

    public ScrollingFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarHeight = DensityUtil.getStatusBarHeight(context);
    }

    public boolean isDependentView(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // 判断依赖的 View，这里是 AppbarLayout
        return dependency instanceof AppBarLayout;
    }

    /**
     * Returns true in every case, so the coordinator always treats the child as changed.
     */
    public boolean translateFab(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {
        if(dependency instanceof AppBarLayout){

            CoordinatorLayout.LayoutParams fabLayoutParams = (CoordinatorLayout.LayoutParams)fab.getLayoutParams();
            float fabMargin = fabLayoutParams.bottomMargin + fab.getHeight();
            // Example: with a bottom margin of 16 and a height of 56, fabMargin is 72. An app bar
            // at y = −48 with a status bar of 24 gives a ratio of −2, so destY = 144 and the
            // button moves down. At y = 0 it sits in place.
            float destY = - fabMargin * (dependency.getY()/statusBarHeight);

            fab.setTranslationY(destY);
        }

        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
       // The child is cast to FloatingActionButton, so this behavior may only be attached to one.
       return isDependentView(parent, (FloatingActionButton)child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return translateFab(parent, (FloatingActionButton)child, dependency);
    }

}
