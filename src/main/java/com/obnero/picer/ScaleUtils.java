package com.obnero.picer;

import android.content.Context;

/**
 * Scales a dialog size given in dp to pixels.
 */
public class ScaleUtils {
    public static int scaleValue(Context context, float value) {
        return DensityUtil.dpToPx(context, value);
    }
}
