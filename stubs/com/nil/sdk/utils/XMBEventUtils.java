// Stand-in for the maker's SDK class com.nil.sdk.utils.XMBEventUtils (event statistics), which
// is not available here: an event is written to the log only.
package com.nil.sdk.utils;

import android.util.Log;

public class XMBEventUtils {
    private static final String TAG = "XMBEventUtils";

    public static void onEvent(String eventId, String value) {
        Log.i(TAG, eventId + ": " + value);
    }
}
