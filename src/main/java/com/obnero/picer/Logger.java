/*
 * Writes to android.util.Log: info messages under the fixed Picer tag, debug and warn under a tag
 * the caller gives.
 */
package com.obnero.picer;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {
    private static final String TAG = "Picer";

    private Logger() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
