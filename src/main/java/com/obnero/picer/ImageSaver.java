/*
 * Turns a view into a bitmap and writes bitmaps as JPEGs under time-based names. captureView draws
 * the view, and save writes that bitmap and then recycles it. writeJpegInto picks a free file name
 * in a folder, and writeJpeg does the encoding. ImageComposer and ImageExporter use both of these
 * directly.
 */
package com.obnero.picer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves what a view shows as a JPEG.
 */
public class ImageSaver {
    private static final ImageSaver INSTANCE = new ImageSaver();

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    /**
     * Writes a bitmap that captureView made, on the main thread, as a new JPEG into dir; true on
     * success.
     */
    public boolean save(Bitmap bitmap, File dir) {
        if (bitmap == null) return false;
        try {
            return writeJpegInto(bitmap, dir) != null;
        } finally {
            // The bitmap is recycled even when writing fails, so the caller must not use it after
            // this call.
            bitmap.recycle();
        }
    }

    /**
     * The view drawn at its laid-out size on white (JPEG has no alpha); null if it has no size.
     */
    public Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        // The view must already be laid out; it is drawn 1:1, so the bitmap is the view's size in
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes bitmap into dir (made if missing) as a JPEG named by the time; the file, or null.
     */
    static File writeJpegInto(Bitmap bitmap, File dir) {
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, name + ".jpg");
        // A taken name gets _1, _2 and so on added before .jpg until it is free.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".jpg");
        }
        return writeJpeg(bitmap, file) ? file : null;
    }

    static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality setting.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // The failed or partly written file is deleted, so no broken JPEG is left behind.
            file.delete();
            return false;
        }
    }
}
