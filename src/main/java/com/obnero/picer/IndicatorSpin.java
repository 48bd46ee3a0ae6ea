/*
 * Turns a square of side 1.2r once per cycle about the centre.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * A square turning on its centre.
 */
public class IndicatorSpin extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        canvas.save();
        canvas.rotate(phase * 360, cx, cy);
        canvas.drawRect(cx - r * 0.6f, cy - r * 0.6f, cx + r * 0.6f, cy + r * 0.6f, paint);
        canvas.restore();
    }
}
