/*
 * Wraps GlideApp requests behind one shared instance. Two methods load a Uri into an ImageView
 * with default options plus a CircleCrop and a RoundedCorners transform of 1 dp converted to
 * pixels, the second also passing crossFade; the third fetches a Bitmap of a given size.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance(){
        if (instance == null){
            synchronized (ImageLoader.class){
                if (instance == null)
                    instance = SingletonHolder.instance;
            }
        }
        return instance;
    }

    /**
     * 加载圆形图片
     */
    public void load(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        GlideApp.with(context)
                .load(uri)
                .apply(ImageOptions.defaultOptions())
                .apply(new TransformOptions().transform(new ImageTransformation[]{new CircleCrop(), new RoundedCorners(DensityUtils.dp2px(1.0F))}))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadWithCrossFade(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView, boolean crossFade) {
        GlideApp.with(context)
                .load(uri)
                .apply(ImageOptions.defaultOptions())
                .apply(new TransformOptions().transform(new ImageTransformation[]{new CircleCrop(), new RoundedCorners(DensityUtils.dp2px(1.0F))}))
                .crossFade(crossFade)
                .into(imageView);
    }

    /**
     * 加载Bitmap
     */
    public Bitmap loadBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception{
        // get waits for the submitted request to finish, so the calling thread blocks until the
        // bitmap is ready or the load fails with an exception.
        return GlideApp.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

    /**
     * The holder's instance is created once, when this class is first initialized on the first
     * getInstance call.
     */
    static class SingletonHolder {
        public static final ImageLoader instance = new ImageLoader();
    }
}
