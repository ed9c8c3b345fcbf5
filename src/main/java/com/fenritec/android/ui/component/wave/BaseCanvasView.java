/*
 * Abstract View base for canvas-drawn animated icons, holding shared colours, animation flags and
 * a size-dependent paint. onSizeChanged derives width as the smaller side, the centre point and a
 * stroke width of 2% of that side, which subclasses read in onDraw. drawCloud gives subclasses a
 * shared fill-then-stroke routine for closed shapes.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

    /**
     * The paint of the icons drawn with one paint: anti-aliased, with round caps and a stroke
     * width that follows the size of the view. SnowWeatherView and WaveView keep their own paints,
     * and their own angle, width and centre in place of the fields below.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Angle of the animation, in degrees. */
    protected double angle = 0;
    /** The smaller side of the view. */
    protected int width;
    /**
     * Centre of the whole view in px, which differs from the centre of a square of side width when
     * the view is not square.
     */
    protected float centerX, centerY;

    /**
     * The paint's style, colour and stroke width are set later, by onSizeChanged and drawCloud.
     */
    public BaseCanvasView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 300x200 view gives width 200, centre (150,100) and a 4px stroke.
        width = Math.min(w, h);
        centerX = w / 2f;
        centerY = h / 2f;
        paint.setStrokeWidth(0.02f * width);
    }

    /**
     * Fills the cloud in the background colour, hiding what lies behind it, then strokes its edge.
     */
    protected void drawCloud(Canvas canvas, Path cloud) {
        // The fill comes first so the stroke lands on top of it. The paint is left in STROKE style
        // with lineColor, and later drawing with the same paint inherits that.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(cloud, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        canvas.drawPath(cloud, paint);
    }
}
