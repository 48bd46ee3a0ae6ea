/*
 * Turns a path, a FileEntity, or a list of FileEntity into bitmaps, always through
 * BitmapLoader.loadScaledBitmap. The FileEntity form reads getFullPath, and the list form calls
 * the single form once per entry, in order.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obnero.picer.bean.FileEntity;

import java.util.ArrayList;

/**
 * 按内存预算解码图片 (BitmapLoader.loadScaledBitmap), 供拼接与九宫格封面使用. 在后台线程调用.
 */
public class ImageDecoder {
    private static final ImageDecoder INSTANCE = new ImageDecoder();

    public static ImageDecoder getInstance() {
        return INSTANCE;
    }

    /** 解码失败为 null */
    public Bitmap decode(Context context, String path) {
        // A null or empty path returns null without calling the loader.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapLoader.loadScaledBitmap(path);
    }

    public Bitmap decode(Context context, FileEntity file) {
        return file == null ? null : decode(context, file.getFullPath());
    }

    /** 按顺序解码, 解不出的图片略过 */
    public ArrayList<Bitmap> decode(Context context, ArrayList<FileEntity> files) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (files == null) {
            return bitmaps;
        }
        for (FileEntity file : files) {
            Bitmap bitmap = decode(context, file);
            // Failed entries are dropped, so the result can be shorter than files and its indices
            // need not line up with them.
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }
}
