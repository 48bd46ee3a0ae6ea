/*
 * Base of the loading-indicator drawables. It turns the drawable's bounds and level into a centre,
 * a half side r and a phase, then hands them to the subclass's draw. Subclasses here restore any
 * alpha or style they change on paint, because the same paint serves every frame.
 */
package com.obnero.picer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * A loading indicator drawing for the SpinKitView. An indeterminate ProgressBar steps the level
 * from 0 to 10000 over and over; each style draws the frame for that phase.
 */
public abstract class IndicatorStyle extends BasePaintDrawable {

    public IndicatorStyle() {
        // Every style starts in this green.
        setColor(Color.parseColor("#3EB67D"));
    }

    /**
     * Draws one frame in the square of half side r around (cx, cy); phase runs from 0 to 1.
     */
    protected abstract void draw(Canvas canvas, float cx, float cy, float r, float phase);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        // r is half the shorter side, so each drawing fits a square, and level 10000 gives phase
        // 1.
        draw(canvas, bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, getLevel() / 10000f);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Invalidating on every level change is what makes each ProgressBar step redraw; returning
        // true reports that the change took effect.
        invalidateSelf();
        return true;
    }
}
