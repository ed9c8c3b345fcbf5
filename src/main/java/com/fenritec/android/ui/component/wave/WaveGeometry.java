/*
 * Computes coordinates scaled to width from a centre point. Vertical motion comes only from the
 * sine swell, so points and outline built from the same arguments share one bottom line and move
 * together. Each call returns a new Path or PointF.
 */
package com.fenritec.android.ui.component.wave;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * Geometry of the cloud that the weather icons are built on, scaled to the view width and centred
 * on (cx, cy). The top of the cloud swells and shrinks with the animation angle (degrees). The
 * named points lie on the cloud: roots and troughs/crests on its bottom edge, where rain and snow
 * start, the bulge at the top of its big swell.
 */
public class WaveGeometry {

    /**
     * Vertical wobble of at most 2% of width: width 200 gives ±4 px, peaking at angle 90.
     */
    private static float swell(int width, double angle) {
        return (float) (0.02 * width * Math.sin(Math.toRadians(angle)));
    }

    /**
     * The cloud's flat bottom line, 0.08 width below cy; the outline and every point are placed
     * from it.
     */
    private static float base(float cy, int width) {
        return cy + 0.08f * width;
    }

    // region rain (WaveView)

    public PointF getLeftRoot(float cx, float cy, int width, double angle) {
        // Angle is ignored: both roots stay fixed at ±0.12 width on the bottom line.
        return new PointF(cx - 0.12f * width, base(cy, width));
    }

    public PointF getRightRoot(float cx, float cy, int width, double angle) {
        return new PointF(cx + 0.12f * width, base(cy, width));
    }

    public PointF getBulgePoint(float cx, float cy, int width, double angle) {
        // Sits 0.3 width above the bottom and moves with the same swell phase as the top of the
        // outline.
        return new PointF(cx + 0.04f * width, base(cy, width) - 0.3f * width + swell(width, angle));
    }

    // endregion

    // region snow (SnowWeatherView)

    public PointF crestLeft(float cx, float cy, int width, double angle) {
        // Crests sit 0.01 width above the bottom and move with half the swell.
        return new PointF(cx - 0.2f * width, base(cy, width) - 0.01f * width + swell(width, angle) / 2);
    }

    public PointF crestRight(float cx, float cy, int width, double angle) {
        return new PointF(cx - 0.1f * width, base(cy, width) - 0.01f * width + swell(width, angle) / 2);
    }

    public PointF troughLeft(float cx, float cy, int width, double angle) {
        // Troughs use angle + 90, a quarter turn off the crests, and centre on the bottom line
        // itself.
        return new PointF(cx, base(cy, width) + swell(width, angle + 90) / 2);
    }

    public PointF troughRight(float cx, float cy, int width, double angle) {
        return new PointF(cx + 0.1f * width, base(cy, width) + swell(width, angle + 90) / 2);
    }

    /**
     * Closed outline of the cloud: a small swell on the left, a big one on the right and a flat
     * bottom.
     */
    public Path outline(float cx, float cy, int width, double angle) {
        // The path starts at the left end of the bottom and climbs the small left lobe. It then
        // arches over the big top and comes down the right side, and close() adds the straight
        // bottom. The lobe ends use s1 (angle + 120) while the arch peak uses s2, so they rise and
        // fall out of step.
        float w = width;
        float bottom = base(cy, width);
        float left = cx - 0.27f * w;
        float right = cx + 0.27f * w;
        float s1 = swell(width, angle + 120);
        float s2 = swell(width, angle);
        Path path = new Path();
        path.moveTo(left, bottom);
        path.cubicTo(left - 0.08f * w, bottom - 0.02f * w,
                left - 0.04f * w, bottom - 0.17f * w + s1,
                cx - 0.13f * w, bottom - 0.17f * w + s1);
        path.cubicTo(cx - 0.12f * w, bottom - 0.33f * w + s2,
                cx + 0.2f * w, bottom - 0.36f * w + s2,
                cx + 0.17f * w, bottom - 0.16f * w + s1);
        path.cubicTo(right + 0.08f * w, bottom - 0.16f * w + s1,
                right + 0.08f * w, bottom,
                right, bottom);
        path.close();
        return path;
    }

    // endregion
}
