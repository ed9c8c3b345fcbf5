package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Cloudy: a turning sun half hidden behind a slowly swelling cloud.
 */
public class CloudyWeatherView extends BaseCanvasView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final WaveGeometry geometry = new WaveGeometry();
    private double angle = 0;
    private int width;
    private float centerX, centerY;

    public CloudyWeatherView(Context context) {
        super(context);
        paint.setColor(foregroundColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        paint.setStrokeWidth(0.02f * width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(foregroundColor);
        SunnyWeatherView.drawSun(canvas, paint, centerX + 0.12f * width, centerY - 0.14f * width, 0.1f * width, angle);

        Path cloud = geometry.outline(centerX, centerY + 0.04f * width, width, angle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(cloud, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        canvas.drawPath(cloud, paint);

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
