/*
 * Draws a disc hanging below a pivot and swinging once each way per cycle.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * A disc swinging on an arc like a pendulum.
 */
public class IndicatorSwing extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        // angle stays within pi/2 plus or minus pi/3, straight down plus or minus 60 degrees. It
        // swings about a pivot r/2 above centre, on an arm of 0.7r.
        double angle = Math.PI / 2 + Math.PI / 3 * Math.sin(Math.PI * 2 * phase);
        canvas.drawCircle(cx + (float) Math.cos(angle) * r * 0.7f, cy - r * 0.5f + (float) Math.sin(angle) * r * 0.7f, r * 0.25f, paint);
    }
}
