/*
 * Draws a 3 x 3 grid of squares whose alpha pulses with a phase shift per diagonal.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Nine squares whose light runs across the grid.
 */
public class IndicatorGrid extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        int alpha = paint.getAlpha();
        // Three cells of 2r/3 fill the 2r square, and each is inset by 2 px to leave a gap.
        float cell = r * 2 / 3;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Alpha runs from 30 % to full, and the (row + col) / 6 shift sends the light
                // along the diagonals from the top-left.
                paint.setAlpha((int) (alpha * (0.3f + 0.7f * Math.abs(Math.sin(Math.PI * (phase + (row + col) / 6f))))));
                float left = cx - r + col * cell, top = cy - r + row * cell;
                canvas.drawRect(left + 2, top + 2, left + cell - 2, top + cell - 2, paint);
            }
        }
        paint.setAlpha(alpha);
    }
}
