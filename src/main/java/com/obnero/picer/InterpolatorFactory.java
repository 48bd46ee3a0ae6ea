package com.obnero.picer;

import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * 插值器创建助手
 */

public class InterpolatorFactory {

    /**
     * Creates a {@link android.view.animation.Interpolator} given the cubic bezier
     * control point coordinates.
     *
     * @param cx1 The x coordinate of the first control point of the Bezier curve.
     * @param cy1 The y coordinate of the first control point of the Bezier curve.
     * @param cx2 The x coordinate of the second control point of the Bezier curve.
     * @param cy2 The y coordinate of the second control point of the Bezier curve.
     * @return an {@link Interpolator} instance which generates points along the given curve.
     */
    public static Interpolator create(float cx1, float cy1, float cx2, float cy2) {
        // API 21 and newer take the first branch. Older devices fall back to
        // BezierInterpolatorCompat with the same control points.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(cx1, cy1, cx2, cy2);
        }
        return BezierInterpolatorCompat.create(cx1, cy1, cx2, cy2);
    }
}
