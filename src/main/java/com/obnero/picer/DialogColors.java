/*
 * Non-instantiable holder of package-private ARGB colour constants.
 */
package com.obnero.picer;

/**
 * 对话框颜色
 */
final class DialogColors {
    /** Divider between list items. */
    static final int DIVIDER = 0xFFD8D8D8;

    private DialogColors() {
    }
}
