/*
 * Produces the nine-grid output. export redraws the square cut frame at about the picture's own
 * resolution, and save cuts such a bitmap into nine JPEG pieces in a fresh folder. export reads
 * the bounds first and derives k, the picture pixels per view pixel. It caps the output at a
 * quarter of the heap and decodes at the largest sample that still covers the drawn width. It then
 * turns the picture upright via exifDegrees and paints it, with the tinted shape on top.
 * exifDegrees is also used by ImageComposer.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import androidx.appcompat.content.res.AppCompatResources;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The nine-grid cut's output: the full-size rendering of the cut frame, and its split into nine
 * pieces.
 */
public class ImageExporter {
    private static final ImageExporter INSTANCE = new ImageExporter();

    public static ImageExporter getInstance() {
        return INSTANCE;
    }

    /**
     * Renders the square cut frame as shown, at the picture's own resolution: the picture where
     * displayRect (view pixels, PhotoView fit-centre zoomed by scale) puts it, under the shape
     * tinted with color. Null if the picture cannot be read.
     */
    public Bitmap export(Context context, String path, float scale, RectF displayRect, int shapeRes, ColorItem color) {
        // A zero scale or an empty rect would make the frame size or k infinite, so these cases
        // return null early.
        if (path == null || displayRect == null || displayRect.width() <= 0 || scale <= 0) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int degrees = exifDegrees(path);
        // width is the upright picture's width: for a 90 or 270 turn, the stored height becomes
        // the width.
        int width = degrees % 180 == 0 ? bounds.outWidth : bounds.outHeight;

        // At scale 1 the picture fits the square frame, so the frame side is its larger side / scale.
        float frame = Math.max(displayRect.width(), displayRect.height()) / scale;
        // Picture pixels per view pixel, lowered until the output fits a quarter of the heap.
        float k = width / displayRect.width();
        // Example: a 3000 px wide picture shown in a 1500 x 1125 rect at scale 1.5 gives frame =
        // 1500 / 1.5 = 1000 and k = 2. That makes side 2000 and 16 MB, and each failed budget
        // check cuts k to 80 %.
        long budget = Runtime.getRuntime().maxMemory() / 4;
        while ((long) (frame * k) * (long) (frame * k) * 4 > budget) k *= 0.8f;
        // The side is at least 1, so createBitmap never gets a zero size.
        int side = Math.max(1, Math.round(frame * k));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= displayRect.width() * k) options.inSampleSize *= 2;
        Bitmap picture = BitmapFactory.decodeFile(path, options);
        if (picture == null) return null;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
            if (rotated != picture) picture.recycle();
            picture = rotated;
        }

        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White shows wherever the picture does not cover the square.
        canvas.drawColor(Color.WHITE);
        // displayRect is treated as measured from the frame's top-left, so scaling it by k places
        // the picture in the output. Any part outside the square is cut off by the bitmap's edge.
        RectF dst = new RectF(displayRect.left * k, displayRect.top * k, displayRect.right * k, displayRect.bottom * k);
        canvas.drawBitmap(picture, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The decoded picture is freed once drawn; out is the only bitmap handed back.
        picture.recycle();

        if (shapeRes != 0) {
            Drawable shape = AppCompatResources.getDrawable(context, shapeRes);
            if (shape != null) {
                // mutate gives this drawable its own state, so its bounds and colour filter do not
                // change other users of the same resource.
                shape = shape.mutate();
                shape.setBounds(0, 0, side, side);
                // SRC_ATOP tints only where the shape already has pixels, keeping its alpha. With
                // a null color the shape keeps its own colours.
                if (color != null) shape.setColorFilter(color.getColor(), PorterDuff.Mode.SRC_ATOP);
                shape.draw(canvas);
            }
        }
        return out;
    }

    /**
     * Splits bitmap into 3 x 3 pieces, row by row, written as JPEGs into a new folder under
     * CachePaths.CROP_DIR; each piece's name ends in its number, 01 to 09. False (and no folder)
     * on failure.
     */
    public boolean save(Bitmap bitmap) {
        // At least 3 px each way guarantees every piece is at least 1 px.
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) return false;
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File dir = new File(CachePaths.CROP_DIR, name);
        // If the name clashes with an existing folder, _1, _2 and so on are tried until one is
        // free.
        for (int i = 1; dir.exists(); i++) {
            dir = new File(CachePaths.CROP_DIR, name + "_" + i);
        }
        if (!dir.mkdirs()) return false;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int n = 0; n < 9; n++) {
            int row = n / 3;
            int col = n % 3;
            // Edges at i * size / 3, so the pieces add up to the whole bitmap exactly.
            int left = col * w / 3;
            int top = row * h / 3;
            // Example: w = 1000 gives edges at 0, 333, 666 and 1000, so the piece widths are 333,
            // 333 and 334.
            Bitmap piece = Bitmap.createBitmap(bitmap, left, top, (col + 1) * w / 3 - left, (row + 1) * h / 3 - top);
            // Pieces are named name_01 to name_09 with no extension, numbered row by row from the
            // top-left.
            File file = new File(dir, String.format(Locale.US, "%s_%02d", name, n + 1));
            boolean ok = ImageSaver.writeJpeg(piece, file);
            // createBitmap may return the source itself for a full-size area, so only a separate
            // piece is recycled; the caller's bitmap is never recycled here.
            if (piece != bitmap) piece.recycle();
            // On the first failed write, every file written so far is deleted along with the
            // folder.
            if (!ok) {
                File[] written = dir.listFiles();
                if (written != null) for (File f : written) f.delete();
                dir.delete();
                return false;
            }
        }
        return true;
    }

    /**
     * The clockwise turn the picture's EXIF orientation asks for.
     */
    static int exifDegrees(String path) {
        try {
            // Flipped and transposed orientations fall through to default and give 0, as does a
            // missing tag.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as upright, so callers decode it unturned instead of
            // failing.
            return 0;
        }
    }
}
