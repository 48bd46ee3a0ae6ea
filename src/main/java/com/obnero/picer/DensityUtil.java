/*
 * Static helpers holding a mutable flag and a version flag that is fixed at class load.
 */
package com.obnero.picer;

import android.content.Context;
import android.os.Build;

/**
 * dp to pixels for the circle-dialog parts, with the flags they read.
 */
public class DensityUtil {
    /**
     * False: the dialog parts draw their shaped backgrounds.
     */
    public static boolean useSolidColor = false;
    public static final boolean isApi16OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 1.5 is 1.5,
        // plus 0.5 gives 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
