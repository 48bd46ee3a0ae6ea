/*
 * Draws twelve small dots spaced evenly on a ring of radius 0.8r.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Twelve dots on a circle, the brightest one going round.
 */
public class IndicatorCircle extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        int lead = (int) (phase * 12);
        int alpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            // Dot lead is fully opaque, and alpha drops 1/12 per step behind it, so dot lead + 1
            // is the faintest at 1/12. Angles grow clockwise from 3 o'clock.
            paint.setAlpha(alpha * (12 - (lead - i + 12) % 12) / 12);
            canvas.drawCircle(cx + (float) Math.cos(angle) * r * 0.8f, cy + (float) Math.sin(angle) * r * 0.8f, r * 0.12f, paint);
        }
        paint.setAlpha(alpha);
    }
}
