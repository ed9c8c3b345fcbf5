/*
 * ChangeBounds subclass that adds a colour and corner-radius animation to the end view.
 * createAnimator takes the bounds animator from ChangeBounds and installs a new GradientDrawable
 * as the end view's background. It then runs an ARGB colour animator and a float radius animator
 * on that drawable, together with the bounds animator. The toDialog flag set by the In and Out
 * subclasses only swaps the start and end values.
 */
package com.fenritec.android.ui.component.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared-element transition between a button and a dialog: besides the bounds change, the
 * target's background colour and corner radius are animated. The resources are resolved against
 * the target view's context.
 */
abstract class ColorCornerTransition extends ChangeBounds {

    /** Corner radius of the dialog look, in dp. */
    private static final float DIALOG_CORNER_DP = 2f;

    /**
     * Resource ids, resolved on each createAnimator call. The button radius comes from a dimension
     * resource; the dialog radius is fixed.
     */
    private final int buttonColorRes;
    private final int dialogColorRes;
    private final int buttonCornerRes;
    private final boolean toDialog;

    ColorCornerTransition(int buttonColorRes, int dialogColorRes, int buttonCornerRes, boolean toDialog) {
        this.buttonColorRes = buttonColorRes;
        this.dialogColorRes = dialogColorRes;
        this.buttonCornerRes = buttonCornerRes;
        this.toDialog = toDialog;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // May be null when ChangeBounds has nothing to animate; the set below is built with or
        // without it.
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        // Without an end view there is nothing to restyle, so only the bounds animator is
        // returned.
        if (endValues == null || endValues.view == null) {
            return bounds;
        }
        final View view = endValues.view;
        Context context = view.getContext();
        int buttonColor = ContextCompat.getColor(context, buttonColorRes);
        int dialogColor = ContextCompat.getColor(context, dialogColorRes);
        float buttonCorner = context.getResources().getDimension(buttonCornerRes);
        // 2dp in px, which is 6px at density 3.
        float dialogCorner = DIALOG_CORNER_DP * context.getResources().getDisplayMetrics().density;

        // Replaces whatever background the view had, and the new one stays after the animation
        // ends.
        final GradientDrawable background = new GradientDrawable();
        view.setBackground(background);

        // ArgbEvaluator blends each colour channel separately. The values are boxed as Integer,
        // hence the cast in the listener.
        ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(),
                toDialog ? buttonColor : dialogColor, toDialog ? dialogColor : buttonColor);
        color.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                background.setColor((Integer) animation.getAnimatedValue());
            }
        });
        ValueAnimator corner = ValueAnimator.ofFloat(toDialog ? buttonCorner : dialogCorner,
                toDialog ? dialogCorner : buttonCorner);
        corner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                background.setCornerRadius((Float) animation.getAnimatedValue());
            }
        });

        // All animators in the set start at the same moment.
        AnimatorSet set = new AnimatorSet();
        if (bounds != null) {
            set.playTogether(bounds, color, corner);
        } else {
            set.playTogether(color, corner);
        }
        return set;
    }
}
