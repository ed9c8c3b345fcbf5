/*
 * An immutable description of one circular reveal: its centre, its start and end radius, and the
 * child view to clip.
 */
package com.fenritec.android.ui.component.fab_transformation.widget;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The child a reveal host clips, and the reveal circle: its centre in the host's coordinates and
 * its start and end radius.
 */
public class RevealInfo {

    public final int centerX;
    public final int centerY;
    public final float startRadius;
    public final float endRadius;
    /**
     * The view is held weakly, so a RevealInfo does not keep it alive; once the view is collected,
     * getTarget returns null and hasTarget returns false.
     */
    private final WeakReference<View> target;

    public RevealInfo(int centerX, int centerY, float startRadius, float endRadius, View target) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.target = new WeakReference<>(target);
    }

    public View getTarget() {
        return target.get();
    }

    public boolean hasTarget() {
        return getTarget() != null;
    }
}
