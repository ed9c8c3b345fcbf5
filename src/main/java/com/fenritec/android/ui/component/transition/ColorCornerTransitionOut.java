/*
 * Dialog-to-button direction: passes toDialog false, so the same values run from dialog back to
 * button.
 */
package com.fenritec.android.ui.component.transition;

/**
 * Dialog back to button: the reverse of ColorCornerTransitionIn.
 */
public class ColorCornerTransitionOut extends ColorCornerTransition {

    public ColorCornerTransitionOut(int buttonColorRes, int dialogColorRes, int buttonCornerRes) {
        super(buttonColorRes, dialogColorRes, buttonCornerRes, false);
    }
}
