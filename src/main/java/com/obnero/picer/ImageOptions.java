/*
 * Builds the Glide RequestOptions that list pictures start from. Each call returns a fresh object,
 * so a caller can add options without affecting anyone else.
 */
package com.obnero.picer;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Options every list picture starts from.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /**
     * The loading picture while it loads, the failure picture when it cannot be read.
     */
    @NonNull
    public static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.svg_loading)
                .error(R.drawable.svg_load_fail);
    }
}
