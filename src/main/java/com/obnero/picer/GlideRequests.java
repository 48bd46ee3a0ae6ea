/*
 * Per-context request factory: it builds project GlideRequests for drawables and passes bitmap
 * requests straight to Glide, so bitmap requests lack crossFade.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's {@link RequestManager} for one context, handing out {@link GlideRequest}s. Obtained
 * from {@link GlideApp#with(Context)}.
 */
public class GlideRequests {
    private final Context context;
    private final RequestManager requestManager;

    GlideRequests(@NonNull Context context, @NonNull RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    /**
     * A drawable request for a path, uri, resource id or anything else Glide loads.
     */
    @NonNull
    public GlideRequest load(@Nullable Object model) {
        // Glide.get returns the process-wide Glide, and the request manager ties the load to the
        // context's lifecycle.
        return new GlideRequest(Glide.get(context), requestManager, context).load(model);
    }

    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        // Returns Glide's own builder, not a GlideRequest.
        return requestManager.asBitmap();
    }
}
