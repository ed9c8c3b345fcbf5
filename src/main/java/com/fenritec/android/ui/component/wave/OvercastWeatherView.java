/*
 * Draws an overcast icon as two WaveGeometry cloud outlines. A back cloud at 70% width sits up and
 * to the right and drifts up to 0.06 width sideways. The full-size front cloud is drawn after it.
 * Angle advances half a degree each frame.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Overcast: a small cloud drifting to and fro behind a big one.
 */
public class OvercastWeatherView extends BaseCanvasView {

    private final WaveGeometry geometry = new WaveGeometry();

    public OvercastWeatherView(Context context) {
        super(context);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        float drift = (float) (0.06 * width * Math.sin(Math.toRadians(angle)));
        int backWidth = (int) (width * 0.7f);
        // The phase of angle + 180 makes the back cloud swell while the front one shrinks.
        drawCloud(canvas, geometry.outline(centerX + 0.14f * width + drift, centerY - 0.12f * width, backWidth, angle + 180));
        drawCloud(canvas, geometry.outline(centerX - 0.04f * width, centerY + 0.06f * width, width, angle));
        angle = (angle + 0.5) % 360;
        invalidate();
    }
}
