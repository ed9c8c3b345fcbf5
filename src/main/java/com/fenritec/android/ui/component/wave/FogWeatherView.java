/*
 * Draws a fog icon. A stroked cloud outline is raised above the centre, and three horizontal mist
 * bands below it slide sideways out of step. Every frame adds half a degree to angle and requests
 * another draw.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Fog: a cloud with bands of mist sliding to and fro beneath it.
 */
public class FogWeatherView extends BaseCanvasView {

    private final WaveGeometry geometry = new WaveGeometry();

    public FogWeatherView(Context context) {
        super(context);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);

        Path cloud = geometry.outline(centerX, centerY - 0.08f * width, width, angle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        canvas.drawPath(cloud, paint);

        float top = centerY + 0.06f * width;
        for (int i = 0; i < 3; i++) {
            // Each band swings up to 0.05 width either way at twice the angle rate, with phases
            // 120 degrees apart, so the bands never line up.
            float shift = (float) (0.05 * width * Math.sin(Math.toRadians(angle * 2 + i * 120)));
            // Bands get shorter going down: half-lengths are 0.22, 0.18 and 0.14 of width, spaced
            // 0.07 width apart.
            float half = (0.22f - 0.04f * i) * width;
            float y = top + i * 0.07f * width;
            canvas.drawLine(centerX - half + shift, y, centerX + half + shift, y, paint);
        }
        angle = (angle + 0.5) % 360;
        invalidate();
    }
}
