/*
 * Thin package-private factory. The control points are (cx1, cy1) and (cx2, cy2), and the curve
 * runs from (0,0) to (1,1).
 */
package com.obnero.picer;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Cubic bezier interpolator for devices older than API 21.
 */
final class BezierInterpolatorCompat {

    private BezierInterpolatorCompat() {
    }

    static Interpolator create(float cx1, float cy1, float cx2, float cy2) {
        return PathInterpolatorCompat.create(cx1, cy1, cx2, cy2);
    }
}
