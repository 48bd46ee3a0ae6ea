/*
 * Interface for values stored in ScopedCache, each exposing one boolean flag.
 */
package com.obnero.picer;

/**
 * A value kept by {@link ScopedCache}; {@link #isCached()} picks the map it lives in.
 */
interface Holder<T> {
    boolean isCached();
}
