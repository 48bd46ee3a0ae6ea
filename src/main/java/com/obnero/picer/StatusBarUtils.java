/*
 * Returns the status bar height in pixels by delegating to the utility library's BarUtils.
 */
package com.obnero.picer;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtils {
    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }
}
