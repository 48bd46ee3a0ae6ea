/*
 * Static feature checks that read values held in AdSwitchUtils.
 */
package com.obnero.picer;

import android.content.Context;

import com.nil.vvv.utils.AdSwitchUtils;

/**
 * 功能开关
 */
public final class FeatureSwitchUtils {

    private FeatureSwitchUtils() {
    }

    /**
     * Sharing is offered only when a share text is configured (AdSwitchUtils.Vs.share_config).
     */
    public static boolean isShareEnabled(Context context) {
        // The value is read on every call, so a change takes effect at once.
        return StringUtils.isNotEmpty(AdSwitchUtils.Vs.share_config.value);
    }
}
