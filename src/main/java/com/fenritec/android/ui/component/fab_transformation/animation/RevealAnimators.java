/*
 * Factory for CircleReveal, which picks its backing Animator once, in its constructor. On API 21
 * and later it uses the platform reveal; below that, an ObjectAnimator drives a RevealHost
 * parent's revealRadius; otherwise a do-nothing alpha animator is used. Every configuration method
 * forwards to that animator, so listeners, duration and interpolator must be set before start.
 */
package com.fenritec.android.ui.component.fab_transformation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import com.fenritec.android.ui.component.fab_transformation.widget.RevealInfo;

/**
 * Creates circular reveals: the platform reveal on API 21 and later, otherwise one drawn by the
 * target's RevealHost parent.
 */
public class RevealAnimators {

    /**
     * Only static factory methods; never instantiated.
     */
    private RevealAnimators() {
    }

    /**
     * Centre in the target's coordinates.
     */
    public static RevealAnimator createCircularReveal(View target, int centerX, int centerY,
                                                      float startRadius, float endRadius) {
        return new CircleReveal(target, centerX, centerY, startRadius, endRadius);
    }

    private static class CircleReveal extends RevealAnimator {
        private final View target;
        private final int centerX;
        private final int centerY;
        private final float startRadius;
        private final float endRadius;
        private final Animator animator;
        /**
         * Non-null only in the RevealHost branch.
         */
        private final RevealHost host;

        CircleReveal(View target, int centerX, int centerY, float startRadius, float endRadius) {
            this.target = target;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
            ViewParent parent = target.getParent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                host = null;
                animator = ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
            } else if (parent instanceof RevealHost) {
                host = (RevealHost) parent;
                // Adding the target's left and top turns the centre into parent coordinates: (20,
                // 30) in a target at (100, 200) becomes (120, 230).
                host.setRevealTarget(new RevealInfo(centerX + target.getLeft(), centerY + target.getTop(),
                        startRadius, endRadius, target));
                // ObjectAnimator drives the host's revealRadius property by name, from startRadius
                // to endRadius.
                animator = ObjectAnimator.ofFloat(host, "revealRadius", startRadius, endRadius);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The host's reveal is bracketed by the animator's start and end.
                        host.startReveal();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        host.endReveal();
                    }
                });
            } else {
                // No way to clip: the view simply shows at the end radius.
                host = null;
                // Animates alpha to its own value, so the duration passes and listener callbacks
                // fire with no visible change.
                animator = ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), target.getAlpha());
            }
        }

        @Override
        public void addListener(final RevealListener listener) {
            // Each call adds another adapter; listeners accumulate and all of them fire.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat();
                }
            });
        }

        @Override
        public void setDuration(int duration) {
            animator.setDuration(duration);
        }

        @Override
        public void setInterpolator(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
        }

        @Override
        public void start() {
            animator.start();
        }

        @Override
        public RevealAnimator reverse() {
            // Returns null for a detached target.
            if (!ViewCompat.isAttachedToWindow(target)) {
                return null;
            }
            // A new instance with the radii swapped, the same centre and a fresh animator;
            // duration, interpolator and listeners are not carried over.
            return new CircleReveal(target, centerX, centerY, endRadius, startRadius);
        }
    }
}
