/*
 * Glide bitmap transformation that crops to a circle. All instances are equal, hash alike and
 * write the same disk-cache key, so Glide reuses one cached result per source and size.
 */
package com.obnero.picer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the picture to the circle inside the target size.
 */
public class CircleCrop extends ImageTransformation {
    private static final String ID = "com.obnero.picer.CircleCrop";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCrop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes the disk-cache key, so results cached under the old key are no
        // longer found.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
