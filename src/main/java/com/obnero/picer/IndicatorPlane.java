/*
 * Builds a notched triangle path each frame and turns it about the centre.
 */
package com.obnero.picer;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * A paper-plane triangle flying round.
 */
public class IndicatorPlane extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        Path path = new Path();
        // The nose sits 0.8r to the right, the tail corners at -0.6r, and the notch at -0.3r. One
        // cycle turns the shape through 360 degrees.
        path.moveTo(cx + r * 0.8f, cy);
        path.lineTo(cx - r * 0.6f, cy - r * 0.5f);
        path.lineTo(cx - r * 0.3f, cy);
        path.lineTo(cx - r * 0.6f, cy + r * 0.5f);
        path.close();
        canvas.save();
        canvas.rotate(phase * 360, cx, cy);
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
