/*
 * Wraps a Drawable as a Glide DrawableResource that reports the drawable's own class and an
 * estimated byte size.
 */
package com.obnero.picer;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

final class DrawableResourceWrapper extends DrawableResource<Drawable> {


    @Nullable
    static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        // A null drawable yields null rather than a wrapper.
        return drawable != null ? new DrawableResourceWrapper(drawable) : null;
    }

    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        // Reports the runtime subclass, not Drawable itself, through an unchecked cast.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel, so 10x20 gives 800; sizes of -1 can make the product
        // negative, which is clamped to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    /**
     * Does nothing, so the drawable is not released here.
     */
    @Override
    public void recycle() {
    }
}
