/*
 * Squashes a 1.4r-wide square vertically about its centre line.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * A square turning over top to bottom.
 */
public class IndicatorFlip extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        // |cos| gives a full square at phase 0 and 1 and a flat line at 0.5.
        float half = r * 0.7f * (float) Math.abs(Math.cos(Math.PI * phase));
        canvas.drawRect(cx - r * 0.7f, cy - half, cx + r * 0.7f, cy + half, paint);
    }
}
