/*
 * Draws an animated cloudy icon: the shared sun routine from SunnyWeatherView sits up and to the
 * right, then a WaveGeometry cloud outline is drawn after it, so the cloud lies over the sun. Each
 * frame adds half a degree to angle and invalidates, so the rays turn and the cloud swells without
 * pause.
 */
package com.fenritec.android.ui.component.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Cloudy: a turning sun half hidden behind a slowly swelling cloud.
 */
public class CloudyWeatherView extends BaseCanvasView {

    private final WaveGeometry geometry = new WaveGeometry();

    public CloudyWeatherView(Context context) {
        super(context);
        paint.setColor(foregroundColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(foregroundColor);
        SunnyWeatherView.drawSun(canvas, paint, centerX + 0.12f * width, centerY - 0.14f * width, 0.1f * width, angle);

        Path cloud = geometry.outline(centerX, centerY + 0.04f * width, width, angle);
        drawCloud(canvas, cloud);

        angle = (angle + 0.5) % 360;
        invalidate();
    }
}
