/*
 * Chains a sized Glide load. with makes a fresh loader for a context, load and size record the
 * source and bounds on it, and into builds and starts the request, so into must come last.
 */
package com.obnero.picer;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture at a fixed size: {@code SizedImageLoader.with(ctx).load(path).size(w, h).into(iv)}.
 */
public class SizedImageLoader {
    private final Context context;
    private String url;
    private int width;
    private int height;

    private SizedImageLoader(Context context) {
        this.context = context;
    }

    @NonNull
    public static SizedImageLoader with(@NonNull Context context) {
        return new SizedImageLoader(context);
    }

    public SizedImageLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * The picture is decoded no larger than this size, keeping its proportions.
     */
    public SizedImageLoader size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(@NonNull ImageView imageView) {
        // The default options go first, so the override below is layered on top of them.
        GlideRequest request = GlideApp.with(context).load(url)
                .apply(ImageOptions.defaultOptions());
        // Both dimensions must be positive. The unset default of 0 skips the override, and Glide
        // then sizes the picture from the view.
        if (width > 0 && height > 0) {
            request = request.apply(RequestOptions.overrideOf(width, height));
        }
        request.into(imageView);
    }
}
