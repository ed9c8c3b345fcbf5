/*
 * Interface for a circular reveal. Set the listener, duration and interpolator before start();
 * reverse() gives a new reveal that hides instead.
 */
package com.fenritec.android.ui.component.fab_transformation.animation;

import android.view.animation.Interpolator;

/**
 * A circular reveal that can be started, and turned into the opposite reveal.
 */
public abstract class RevealAnimator {

    /**
     * Mirrors the four Animator callbacks one to one.
     */
    public interface RevealListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public abstract void addListener(RevealListener listener);

    public abstract void setDuration(int duration);

    public abstract void setInterpolator(Interpolator interpolator);

    public abstract void start();

    /**
     * The same circle run the other way (hiding instead of revealing); null when it cannot be
     * made.
     */
    public abstract RevealAnimator reverse();
}
