package com.obnero.picer;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture at a fixed size: {@code ImageLoader2.with(ctx).load(path).size(w, h).into(iv)}.
 */
public class ImageLoader2 {
    private final Context context;
    private String url;
    private int width;
    private int height;

    private ImageLoader2(Context context) {
        this.context = context;
    }

    @NonNull
    public static ImageLoader2 with(@NonNull Context context) {
        return new ImageLoader2(context);
    }

    public ImageLoader2 load(String url) {
        this.url = url;
        return this;
    }

    /**
     * The picture is decoded no larger than this size, keeping its proportions.
     */
    public ImageLoader2 size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(@NonNull ImageView imageView) {
        GlideRequest request = GlideApp.with(context).load(url)
                .apply(ImageOptions.defaultOptions());
        if (width > 0 && height > 0) {
            request = request.apply(RequestOptions.overrideOf(width, height));
        }
        request.into(imageView);
    }
}
