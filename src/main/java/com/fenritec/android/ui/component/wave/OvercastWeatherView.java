package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Overcast: a small cloud drifting to and fro behind a big one.
 */
public class OvercastWeatherView extends BaseCanvasView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WaveGeometry geometry = new WaveGeometry();
    private double angle = 0;
    private int width;
    private float centerX, centerY;

    public OvercastWeatherView(Context context) {
        super(context);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void drawCloud(Canvas canvas, Path cloud) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(cloud, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        canvas.drawPath(cloud, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        paint.setStrokeWidth(0.02f * width);
        float drift = (float) (0.06 * width * Math.sin(Math.toRadians(angle)));
        int backWidth = (int) (width * 0.7f);
        drawCloud(canvas, geometry.outline(centerX + 0.14f * width + drift, centerY - 0.12f * width, backWidth, angle + 180));
        drawCloud(canvas, geometry.outline(centerX - 0.04f * width, centerY + 0.06f * width, width, angle));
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
