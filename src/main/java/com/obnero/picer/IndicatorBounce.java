/*
 * Draws two discs on one centre whose radii always add up to r.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Two discs, one swelling while the other shrinks.
 */
public class IndicatorBounce extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        // sin(pi * phase) goes 0, 1, 0, so the first disc grows to r at phase 0.5 as the second
        // shrinks to nothing. Half alpha makes the overlap show denser.
        float scale = (float) Math.abs(Math.sin(Math.PI * phase));
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 2);
        canvas.drawCircle(cx, cy, r * scale, paint);
        canvas.drawCircle(cx, cy, r * (1 - scale), paint);
        paint.setAlpha(alpha);
    }
}
