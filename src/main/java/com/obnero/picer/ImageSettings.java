/*
 * Mutable holder of package-private image settings with no behavior; fields default to zero, false
 * or null.
 */
package com.obnero.picer;

import androidx.annotation.ColorInt;

class ImageSettings {
    int rootValue;

    int cropValue;
    int bufferValue;
    boolean visible;
    @ColorInt
    int[] colors;
    boolean enabled;
    int width, height;
    int sliceCount;

    int textCount;
    int textSize;


}
