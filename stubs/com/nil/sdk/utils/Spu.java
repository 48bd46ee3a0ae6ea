// Stand-in for the maker's SDK class com.nil.sdk.utils.Spu (its settings store), which is not
// available here. The settings are one SharedPreferences file, NAME; the other SDK stand-ins
// read their settings from it too.
package com.nil.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class Spu {
    /** The SharedPreferences file that holds the SDK settings. */
    public static final String NAME = "nil_sdk_settings";
    /** Boolean setting: log lines of the SDK callers are written. */
    public static final String KEY_LOG_ENABLED = "log_enabled";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether logging is on; one switch for every tag, off unless the setting says so.
     */
    public static boolean isLogEnabled(String tag) {
        return prefs(Utils.getApp()).getBoolean(KEY_LOG_ENABLED, false);
    }
}
