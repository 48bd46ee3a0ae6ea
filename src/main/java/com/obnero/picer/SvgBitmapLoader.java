/*
 * Rasterises a drawable resource into an ARGB_8888 bitmap. The bitmap takes the drawable's own
 * size, falls back to a square scaled to screen density when the drawable has no size, and can be
 * wrapped in a BitmapDrawable.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Draws a drawable resource (vector or shape) into a bitmap.
 */
public final class SvgBitmapLoader {
    /** Side in dp for drawables without their own size. */
    private static final int DEFAULT_SIZE_DP = 48;

    private SvgBitmapLoader() {
    }

    /**
     * The drawable at its own size, or 48dp square when it has none.
     */
    @NonNull
    public static Bitmap load(@NonNull Context context, @DrawableRes int res) {
        Drawable drawable = AppCompatResources.getDrawable(context, res);
        // Example: at density 2.0 the fallback is round(48 × 2.0) = 96 px. It is computed even
        // when the drawable has a size of its own.
        int fallback = Math.round(DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        // Each side falls back on its own, so a drawable that has a width but no intrinsic height
        // keeps its width and gets only the fallback height.
        int w = drawable == null || drawable.getIntrinsicWidth() <= 0 ? fallback : drawable.getIntrinsicWidth();
        int h = drawable == null || drawable.getIntrinsicHeight() <= 0 ? fallback : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Tags the bitmap with the screen dpi, so drawing that takes density into account treats
        // its pixels as screen pixels.
        bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        // A missing resource still gives a blank, transparent, fallback-sized bitmap, never null.
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    @NonNull
    public static BitmapDrawable getBitmapDrawable(@NonNull Context context, @DrawableRes int res) {
        // Passing Resources gives the BitmapDrawable the screen density for its intrinsic size.
        return new BitmapDrawable(context.getResources(), load(context, res));
    }
}
