/*
 * Abstract base for drawables that share one fill-style, anti-aliased Paint; subclasses draw with
 * the protected paint, and color, alpha and color-filter calls all write into that same Paint, so
 * their effects combine.
 */
package com.obnero.picer;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {

    protected Paint paint;

    protected BasePaintDrawable() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's alpha, so the drawable is never described
        // as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
