package com.obnero.picer;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options; {@code transform(ImageTransformation[])} applies the transformations in
 * order.
 */
public class TransformOptions extends RequestOptions {
}
