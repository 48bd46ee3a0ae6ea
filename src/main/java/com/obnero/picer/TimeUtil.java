/*
 * Gives a timestamp and the milliseconds elapsed since it, using elapsed-realtime nanoseconds on
 * API 17 and later, and uptime milliseconds before that.
 */
package com.obnero.picer;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class TimeUtil {

    /**
     * On API 17 and later the factor 1e-6 turns nanoseconds into milliseconds, so 2,500,000 ns
     * gives 2.5 ms; earlier, the clock already counts milliseconds, so the factor is 1.
     */
    private static final double NANOS_TO_MILLIS_SCALE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? 1.0 / Math.pow(10, 6) : 1D;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long nowNanos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return SystemClock.elapsedRealtimeNanos();
        }

        return SystemClock.uptimeMillis();
    }

    public static double elapsedMillis(long timeNanos) {
        return (nowNanos() - timeNanos) * NANOS_TO_MILLIS_SCALE;
    }
}
