/*
 * Static entry that pairs a context with Glide's RequestManager for it. A new GlideRequests
 * wrapper, holding only these two, is made on every call.
 */
package com.obnero.picer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of Glide's API under the project's name, written by hand in place of Glide's
 * generated one (no annotation processor runs in this build).
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * Loads follow the lifecycle of the given context (activity or application), as
     * {@link Glide#with(Context)} does.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return new GlideRequests(context, Glide.with(context));
    }
}
