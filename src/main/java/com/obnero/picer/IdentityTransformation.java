/*
 * Glide transformation that hands back the resource it is given, unchanged, whatever size is
 * requested, and adds nothing to the disk cache key.
 */
package com.obnero.picer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * 通用转换，不对图片进行转换操作
 */
public final class IdentityTransformation<T> implements Transformation<T> {

    /**
     * 实例，通用转换
     */
    private static final Transformation<?> instance = new IdentityTransformation<>();

    /**
     * 获取实例。
     */
    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        // One stateless instance serves every T; the cast changes only the generic type, since
        // transform never inspects the resource.
        return (IdentityTransformation<T>) instance;
    }

    private IdentityTransformation() {

    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
