package com.obnero.picer;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide bitmap transformation of the project ({@link CircleCrop}, {@link RoundedCorners}).
 */
public abstract class ImageTransformation extends BitmapTransformation {
}
