/*
 * Keeps holders in two maps keyed by Glide Key, choosing the map by a cacheable flag. put and
 * remove use the holder's own isCached(), while get uses the caller's flag. A lookup must
 * therefore pass the flag the holder reports.
 */
package com.obnero.picer;

import com.bumptech.glide.load.Key;

import java.util.HashMap;
import java.util.Map;

final class ScopedCache {

    private final Map<Key, Holder<?>> primaryMap = new HashMap<>();
    private final Map<Key, Holder<?>> secondaryMap = new HashMap<>();

    Holder<?> get(Key key, boolean isCacheable) {
        return selectMap(isCacheable).get(key);
    }

    void put(Key key, Holder<?> holder) {
        selectMap(holder.isCached()).put(key, holder);
    }

    void remove(Key cacheKey, Holder<?> expected) {
        Map<Key, Holder<?>> targetMap = selectMap(expected.isCached());
        // Removes the entry only when the stored holder equals the expected one, so a newer holder
        // under the same key stays.
        if (expected.equals(targetMap.get(cacheKey))) {
            targetMap.remove(cacheKey);
        }
    }

    private Map<Key, Holder<?>> selectMap(boolean isCacheable) {
        return isCacheable ? secondaryMap : primaryMap;
    }
}
