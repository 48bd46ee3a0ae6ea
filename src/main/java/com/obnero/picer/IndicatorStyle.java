package com.obnero.picer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A loading indicator drawing for the SpinKitView. An indeterminate ProgressBar steps the level
 * from 0 to 10000 over and over; each style draws the frame for that phase.
 */
public abstract class IndicatorStyle extends Drawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorStyle() {
        paint.setColor(Color.parseColor("#3EB67D"));
    }

    /**
     * Draws one frame in the square of half side r around (cx, cy); phase runs from 0 to 1.
     */
    protected abstract void draw(Canvas canvas, float cx, float cy, float r, float phase);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;
        draw(canvas, bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, getLevel() / 10000f);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
