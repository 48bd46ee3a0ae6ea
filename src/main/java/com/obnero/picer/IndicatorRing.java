/*
 * Strokes a 90-degree arc that turns once per cycle.
 */
package com.obnero.picer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A quarter ring turning round.
 */
public class IndicatorRing extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.2f);
        // The arc has radius 0.8r and stroke 0.2r. Its start angle turns clockwise from 3 o'clock
        // through 360 degrees per cycle, and the paint's fill style is restored afterwards.
        canvas.drawArc(cx - r * 0.8f, cy - r * 0.8f, cx + r * 0.8f, cy + r * 0.8f, phase * 360, 90, false, paint);
        paint.setStyle(style);
    }
}
