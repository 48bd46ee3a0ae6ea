/*
 * Two unrelated static services behind one class lock: a device id kept in private preferences,
 * and an in-memory cache whose entries carry an absolute expiry time. Nothing ever removes
 * entries, which is why load can still return expired ones.
 */
package com.obnero.picer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 机器码，以及带过期时间的内存缓存
 */
public final class DeviceInfoUtils {
    private static final String PREFS = "device_info";
    private static final String KEY_MACHINE_CODE = "machine_code";

    private static final Map<String, Entry> CACHE = new HashMap<>();

    private static class Entry {
        final Object value;
        final long expiresAt;

        Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private DeviceInfoUtils() {
    }

    /**
     * The device's ANDROID_ID, or, where it is missing, an id made once and kept in the settings.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getMachineCode() {
        Context ctx = App.getContext();
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String code = sp.getString(KEY_MACHINE_CODE, null);
        // A stored id wins, so once written it stays the same across calls and restarts.
        if (StringUtils.isEmpty(code)) {
            code = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isEmpty(code)) {
                // Fallback of 32 hex characters with the dashes removed.
                code = UUID.randomUUID().toString().replace("-", "");
            }
            code = code.toUpperCase();
            // apply writes in the background; the method lock still stops two callers in this
            // process from each making a different id.
            sp.edit().putString(KEY_MACHINE_CODE, code).apply();
        }
        return code;
    }

    /**
     * Keeps the value for the given number of seconds.
     */
    public static synchronized void put(String key, Object value, int seconds) {
        // The 1000L keeps the product in long, so large second counts cannot overflow int; 60
        // seconds expires 60000 ms from now.
        CACHE.put(key, new Entry(value, System.currentTimeMillis() + seconds * 1000L));
    }

    /**
     * The value put under the key, or null when there is none or it has expired.
     */
    public static synchronized Object get(String key) {
        Entry e = CACHE.get(key);
        // Strictly greater, so an entry still counts at its exact expiry millisecond; a stored
        // null value also reads as missing.
        if (e == null || System.currentTimeMillis() > e.expiresAt) return null;
        return e.value;
    }

    /**
     * The value last put under the key, expired or not; null when none was put.
     */
    public static synchronized Object load(String key) {
        Entry e = CACHE.get(key);
        return e == null ? null : e.value;
    }
}
