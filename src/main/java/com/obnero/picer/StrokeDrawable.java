/*
 * Builds a solid-colour GradientDrawable with a radius per corner; the one-radius constructor
 * forwards the same radius to all four corners.
 */
package com.obnero.picer;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled background with rounded corners, radii in px.
 */
class StrokeDrawable extends GradientDrawable {

    StrokeDrawable(int color, int radius) {
        this(color, radius, radius, radius, radius);
    }

    /**
     * Corner radii in the order left-top, right-top, right-bottom, left-bottom.
     */
    StrokeDrawable(int color, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        setColor(color);
        // GradientDrawable takes eight values, an x and a y radius per corner, so each corner's
        // radius is repeated to keep that corner circular.
        setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
    }
}
