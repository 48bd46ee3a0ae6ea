/*
 * Static front to AndroidUtilCode's ActivityUtils for starting screens. It relies on Utils.init,
 * which App.onCreate performs, having run first.
 */
package com.obnero.picer;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Starts screens from the top activity (or from the application when there is none).
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    public static void launch(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    public static void navigateTo(Class<? extends Activity> clazz) {
        ActivityUtils.startActivity(clazz);
    }
}
