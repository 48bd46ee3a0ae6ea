/*
 * Draws a 2 x 2 block of squares, each lit in turn for a quarter cycle at full alpha, the others
 * at a quarter.
 */
package com.obnero.picer;

import android.graphics.Canvas;

/**
 * Four squares in a square, lit one after another.
 */
public class IndicatorFold extends IndicatorStyle {
    @Override
    protected void draw(Canvas canvas, float cx, float cy, float r, float phase) {
        // The % 4 maps phase 1 (level 10000) back to the first square.
        int lit = (int) (phase * 4) % 4;
        int alpha = paint.getAlpha();
        float half = r * 0.45f;
        // Centres run top-left, top-right, bottom-right, bottom-left, so the light moves
        // clockwise. Centres r/2 out with half side 0.45r leave a 0.1r gap.
        float[][] centres = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (int i = 0; i < 4; i++) {
            paint.setAlpha(i == lit ? alpha : alpha / 4);
            float x = cx + centres[i][0] * r / 2, y = cy + centres[i][1] * r / 2;
            canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        }
        paint.setAlpha(alpha);
    }
}
