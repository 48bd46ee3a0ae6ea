/*
 * Glide cache key that wraps one non-null object: equality and hash code delegate to it, and the
 * disk cache digest uses its toString bytes in Key's CHARSET.
 */
package com.obnero.picer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(@NonNull Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Disk entries depend on toString, not equals, so two equal keys share a disk entry only
        // if their objects also print the same text.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
