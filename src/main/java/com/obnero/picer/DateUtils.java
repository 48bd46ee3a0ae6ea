/*
 * Static formatting helper that uses the device's default locale and time zone.
 */
package com.obnero.picer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown with the works.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Milliseconds to local "yyyy-MM-dd HH:mm"; 0 or less (no time) gives "".
     */
    public static String format(long millis) {
        if (millis <= 0) return "";
        // A new formatter per call, because one SimpleDateFormat must not be shared across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
