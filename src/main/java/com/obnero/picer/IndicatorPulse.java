/*
 * Draws one disc that grows from nothing to r while fading out.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * One disc growing and fading.
 */
public class IndicatorPulse extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        int alpha = paint.getAlpha();
        // Alpha drops linearly to 0 as the radius reaches r; the original alpha is restored
        // afterwards.
        paint.setAlpha((int) (alpha * (1 - phase)));
        canvas.drawCircle(cx, cy, r * phase, paint);
        paint.setAlpha(alpha);
    }
}
