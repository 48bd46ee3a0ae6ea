/*
 * Draws three dots on one line, 0.66r apart, each up to 0.3r in radius.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Three dots in a row, swelling in turn.
 */
public class IndicatorDots extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        for (int i = 0; i < 3; i++) {
            // The dots are a third of a cycle apart, peaking at phase 0.5, 1/6 and 5/6 for dots 0,
            // 1 and 2.
            float scale = (float) Math.abs(Math.sin(Math.PI * (phase + i / 3f)));
            canvas.drawCircle(cx + (i - 1) * r * 0.66f, cy, r * 0.3f * scale, paint);
        }
    }
}
