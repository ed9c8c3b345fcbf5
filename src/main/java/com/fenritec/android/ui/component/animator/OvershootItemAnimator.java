/*
 * Replaces only the add animation of the support library's DefaultItemAnimator. Each added row is
 * moved one root-view width to the right, then animated back to zero with the given interpolator,
 * with dispatchAddStarting and dispatchAddFinished around it. endAnimation also clears the
 * translation, so a row that is cut short does not stay offset.
 */
package com.fenritec.android.ui.component.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Item animator whose added rows slide in from the right with the given interpolator (an
 * overshoot makes them bounce into place). Removals, moves and changes are the default ones.
 */
public class OvershootItemAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public OvershootItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Falls back to the screen width when the root view has not been laid out yet.
        int distance = view.getRootView().getWidth();
        if (distance <= 0) {
            distance = view.getResources().getDisplayMetrics().widthPixels;
        }
        view.animate().cancel();
        view.setTranslationX(distance);
        dispatchAddStarting(holder);
        view.animate()
                .translationX(0)
                .setInterpolator(interpolator)
                .setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled slide puts the row back in place.
                        view.setTranslationX(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A ViewPropertyAnimator keeps its listener for later animations of the
                        // same view, so it is cleared before reporting the add as finished.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        dispatchAddFinished(holder);
                    }
                })
                .start();
        // Returning false tells RecyclerView there is nothing for runPendingAnimations to do,
        // since the slide is already running.
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        item.itemView.setTranslationX(0);
        super.endAnimation(item);
    }
}
