package com.obnero.picer;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object error;

    /**
     * The wrapped object must not be null.
     */
    public ObjectKey(@NonNull Object error) {
        this.error = Preconditions.checkNotNull(error);
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + error +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash delegate to the wrapped object.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return error.equals(other.error);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Digest bytes come from toString, so equal keys must print alike.
        messageDigest.update(error.toString().getBytes(CHARSET));
    }
}
