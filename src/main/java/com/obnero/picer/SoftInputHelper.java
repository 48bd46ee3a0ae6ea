/*
 * Hides the soft keyboard for an activity through the utility library's KeyboardUtils, keeping no
 * state.
 */
package com.obnero.picer;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * The soft keyboard.
 */
public final class SoftInputHelper {

    private SoftInputHelper() {
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
