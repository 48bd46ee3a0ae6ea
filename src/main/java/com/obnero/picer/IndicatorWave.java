/*
 * Draws five vertical bars whose heights follow a travelling wave.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Five bars rising and falling one after another.
 */
public class IndicatorWave extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        float width = r * 2 / 9;
        for (int i = 0; i < 5; i++) {
            float height = r * (0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (phase + i * 0.1f))));
            // Bars are 2r/9 wide and one width apart, so five bars and four gaps span exactly cx -
            // r to cx + r. Each half height runs from 0.4r to r, lagging a tenth of a cycle per
            // bar.
            float left = cx - r + i * width * 2;
            canvas.drawRect(left, cy - height, left + width, cy + height, paint);
        }
    }
}
