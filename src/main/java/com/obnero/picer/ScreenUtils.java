package com.obnero.picer;

import com.blankj.utilcode.util.BarUtils;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth();
    }

    /**
     * Height of the area the app draws in (no navigation bar).
     */
    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight();
    }

    /**
     * Height of the whole screen, navigation bar included.
     */
    public static int getHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }

    public static int getNavBarHeight() {
        return BarUtils.getNavBarHeight();
    }

    /**
     * The shorter side of the screen.
     */
    public static int getScreenSize() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /**
     * The side, in pixels, that pictures are laid out at on screen: the shorter side.
     */
    public static int getImageSizeLimit() {
        return getScreenSize();
    }
}
