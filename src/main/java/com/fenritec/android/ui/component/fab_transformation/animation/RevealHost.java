/*
 * Contract for a layout that clips a target child to an animated circle: it takes a RevealInfo
 * target, exposes the current radius and supplies a RevealAnimator.
 */
package com.fenritec.android.ui.component.fab_transformation.animation;

import com.fenritec.android.ui.component.fab_transformation.widget.RevealInfo;

/**
 * A layout that can clip one child to a growing or shrinking circle (reveal before API 21).
 */
public interface RevealHost {
    void startReveal();

    void endReveal();

    void setRevealTarget(RevealInfo revealInfo);

    RevealAnimator createRevealAnimator();

    float getRevealRadius();

    void setRevealRadius(float radius);
}
