/*
 * Pure geometry: how far a drag turned around a centre point.
 */
package com.obnero.picer;

import android.graphics.Point;

/**
 * Angles of a drag around a centre.
 */
public final class AngleUtils {

    private AngleUtils() {
    }

    /**
     * Signed angle in degrees, in (-180, 180], swept from {@code from} to {@code to} around
     * {@code center}; positive is clockwise on screen (y grows downwards), as
     * {@link android.view.View#setRotation(float)} turns.
     */
    public static float getRotateAngle(Point center, Point from, Point to) {
        double a = Math.atan2(from.y - center.y, from.x - center.x);
        double b = Math.atan2(to.y - center.y, to.x - center.x);
        double degrees = Math.toDegrees(b - a);
        // atan2 gives each ray in (-180, 180], so b - a lies in (-360, 360) and one shift folds it
        // back; from 170° to -170° gives -340, which is shifted to 20.
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees <= -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
