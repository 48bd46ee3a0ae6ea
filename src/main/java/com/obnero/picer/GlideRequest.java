/*
 * Subclass of Glide's drawable RequestBuilder whose overrides only narrow the return type, so
 * chained calls keep returning GlideRequest and crossFade stays reachable after load or apply.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide's drawable {@link RequestBuilder} with the project's {@link #crossFade(boolean)} option.
 */
public class GlideRequest extends RequestBuilder<Drawable> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Context context) {
        super(glide, requestManager, Drawable.class, context);
    }

    @NonNull
    @Override
    public GlideRequest load(@Nullable Object model) {
        // The cast relies on the superclass returning this builder, or a clone that keeps its
        // runtime class.
        return (GlideRequest) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequest) super.apply(options);
    }

    /**
     * true fades the picture in over the placeholder; false shows it at once.
     */
    @NonNull
    public GlideRequest crossFade(boolean crossFade) {
        // withCrossFade uses Glide's default fade duration; dontTransition also replaces any
        // transition set earlier on this request.
        return (GlideRequest) transition(crossFade
                ? DrawableTransitionOptions.withCrossFade()
                : new DrawableTransitionOptions().dontTransition());
    }
}
