/*
 * Holds one shared RequestOptions that applies no transformation to the loaded picture.
 */
package com.obnero.picer;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options for a picture shown as it is: no transformation, the view does the fitting.
 */
public final class ImageTransformOption {

    public static final RequestOptions DEFAULT = RequestOptions.noTransformation();

    private ImageTransformOption() {
    }
}
