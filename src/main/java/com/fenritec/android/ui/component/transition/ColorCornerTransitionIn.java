/*
 * Button-to-dialog direction: passes toDialog true, so colour and radius run from the button
 * values to the dialog values.
 */
package com.fenritec.android.ui.component.transition;

/**
 * Button to dialog: the colour goes from the button colour to the dialog colour and the corners
 * from the button's radius to the dialog's.
 */
public class ColorCornerTransitionIn extends ColorCornerTransition {

    public ColorCornerTransitionIn(int buttonColorRes, int dialogColorRes, int buttonCornerRes) {
        super(buttonColorRes, dialogColorRes, buttonCornerRes, true);
    }
}
