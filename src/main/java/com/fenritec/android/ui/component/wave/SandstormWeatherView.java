/*
 * Draws a sandstorm icon. Three wavy gust lines are built point by point into paths, and each
 * carries a filled grain that travels from left to right and then wraps back. All gusts start at
 * the same left edge and get shorter going down. Angle advances each frame.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Sandstorm: gusts of wind drawn as wavy lines, with grains of sand blowing along them.
 */
public class SandstormWeatherView extends BaseCanvasView {

    private final Paint grainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SandstormWeatherView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        grainPaint.setColor(foregroundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        float left = centerX - 0.3f * width;
        float span = 0.6f * width;
        for (int line = 0; line < 3; line++) {
            // Gusts sit at -0.12, 0 and +0.12 width from the centre, with lengths of 100%, 80% and
            // 60% of span.
            float y0 = centerY + (line - 1) * 0.12f * width;
            float length = span * (1 - 0.2f * line);
            Path gust = new Path();
            for (int i = 0; i <= 20; i++) {
                float x = left + length * i / 20f;
                // Steps of 36 degrees over 20 segments give two full sine waves per gust,
                // scrolling at three times the angle rate.
                float y = y0 + (float) (0.025 * width * Math.sin(Math.toRadians(i * 36 + angle * 3 + line * 60)));
                if (i == 0) {
                    gust.moveTo(x, y);
                } else {
                    gust.lineTo(x, y);
                }
            }
            canvas.drawPath(gust, paint);
            // A grain travels along each gust from left to right.
            float t = (float) (((angle * 2 + line * 120) % 360) / 360);
            float gx = left + length * t;
            // The grain rides 0.05 width above its gust and bobs through two waves over the gust's
            // length.
            float gy = y0 - 0.05f * width + (float) (0.025 * width * Math.sin(Math.toRadians(t * 720 + line * 60)));
            canvas.drawCircle(gx, gy, 0.015f * width, grainPaint);
        }
        angle = (angle + 0.5) % 360;
        invalidate();
    }
}
