/*
 * Draws a sunny icon: a stroked circle with eight rays that rotate with the animation angle and
 * lengthen and shrink together. drawSun is static, so CloudyWeatherView draws the same sun with
 * its own paint and position.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Sunny: a sun whose rays turn slowly and pulse.
 */
public class SunnyWeatherView extends BaseCanvasView {

    public SunnyWeatherView(Context context) {
        super(context);
        paint.setColor(foregroundColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    static void drawSun(Canvas canvas, Paint paint, float cx, float cy, float radius, double angle) {
        canvas.drawCircle(cx, cy, radius, paint);
        // Pulse swings ±0.15 radius at four times the angle rate, giving four beats per turn. With
        // radius 100, the rays run from 140 out to between 175 and 205.
        float pulse = (float) (0.15 * radius * Math.sin(Math.toRadians(angle * 4)));
        for (int i = 0; i < 8; i++) {
            // Rays are 45 degrees apart and all turn by the same angle.
            double a = Math.toRadians(angle + i * 45);
            float inner = radius * 1.4f;
            float outer = radius * 1.9f + pulse;
            canvas.drawLine(cx + (float) (inner * Math.cos(a)), cy + (float) (inner * Math.sin(a)),
                    cx + (float) (outer * Math.cos(a)), cy + (float) (outer * Math.sin(a)), paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        drawSun(canvas, paint, centerX, centerY, 0.15f * width, angle);
        angle = (angle + 0.5) % 360;
        invalidate();
    }
}
