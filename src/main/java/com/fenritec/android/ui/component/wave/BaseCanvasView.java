package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Base of the self-animating weather icons. Subclasses draw in onDraw and request the next frame
 * with invalidate(). By default they animate continuously; animationEnabled / playOnTouch switch
 * a subclass to starting its animation on a touch.
 */
public abstract class BaseCanvasView extends View {

    /** Colour of the strokes of the icon. */
    protected int lineColor = Color.WHITE;
    /** Colour behind the icon; shapes are filled with it to hide what lies behind them. */
    protected int backgroundColor = Color.parseColor("#3A8EE6");
    /** Colour of the icon itself. */
    protected int foregroundColor = Color.WHITE;

    /** Whether the animation is running (for subclasses that start and stop it). */
    protected boolean animating = false;
    /** Whether the animation waits for a touch instead of running on its own. */
    protected boolean animationEnabled = false;
    /** Whether a touch-started animation is waiting for its next touch. */
    protected boolean idle = false;
    /** Whether the view shows a still frame until touched. */
    protected boolean playOnTouch = false;

    public BaseCanvasView(Context context) {
        super(context);
    }
}
