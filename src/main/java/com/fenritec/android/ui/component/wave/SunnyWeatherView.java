package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Sunny: a sun whose rays turn slowly and pulse.
 */
public class SunnyWeatherView extends BaseCanvasView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double angle = 0;
    private int width;
    private float centerX, centerY;

    public SunnyWeatherView(Context context) {
        super(context);
        paint.setColor(foregroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    static void drawSun(Canvas canvas, Paint paint, float cx, float cy, float radius, double angle) {
        canvas.drawCircle(cx, cy, radius, paint);
        float pulse = (float) (0.15 * radius * Math.sin(Math.toRadians(angle * 4)));
        for (int i = 0; i < 8; i++) {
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
        paint.setStrokeWidth(0.02f * width);
        drawSun(canvas, paint, centerX, centerY, 0.15f * width, angle);
        angle = (angle + 0.5) % 360;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = Math.min(w, h);
        centerX = w / 2f;
        centerY = h / 2f;
    }
}
