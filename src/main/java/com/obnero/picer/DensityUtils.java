/*
 * Static wrapper over AndroidUtilCode's SizeUtils conversion; it needs no context.
 */
package com.obnero.picer;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp to pixels with the screen density.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
