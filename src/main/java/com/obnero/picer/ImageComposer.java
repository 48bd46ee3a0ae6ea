/*
 * Draws the text overlay onto a full-resolution copy of the picture and saves the result as a
 * JPEG. compose decodes the picture upright and finds where the PhotoView showed it. From that it
 * derives k, the number of picture pixels per screen pixel. Every overlay coordinate is then
 * shifted to the picture's top-left and multiplied by k. drawText repeats the on-screen line
 * layout, scaled makes k-times-larger copies of the overlay's paints, and offsetIn locates the
 * PhotoView inside the overlay's parent. compose always recycles the bitmap it drew on before it
 * returns, whether or not the file was written.
 */
package com.obnero.picer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.github.chrisbanes.photoview.PhotoView;
import com.obnero.picer.widget.DragZoomView;

import java.io.File;

/**
 * The text-on-picture output at the picture's own resolution: the whole picture with the
 * overlay's text drawn where it stands on screen, in its paints, scaled up.
 */
public class ImageComposer {
    private static final ImageComposer INSTANCE = new ImageComposer();

    public static ImageComposer getInstance() {
        return INSTANCE;
    }

    /**
     * url is the picture's file path; width x height the box the picture was fitted into when
     * the PhotoView has no display rect yet. Writes a JPEG into dir; true on success.
     */
    public boolean compose(String url, PhotoView photoView, DragZoomView overlay, int width, int height, File dir) {
        // decode may sample the picture down to fit a quarter of the heap, and k is later taken
        // from the decoded width, so the output size follows that sampling.
        Bitmap picture = decode(url);
        if (picture == null) return false;
        // A Canvas needs a mutable bitmap, so a non-mutable result from decode is first copied to
        // ARGB_8888.
        Bitmap out = picture.isMutable() ? picture : picture.copy(Bitmap.Config.ARGB_8888, true);
        // The original is freed once a separate copy exists. If the copy failed, out is null and
        // the call ends on the next line.
        if (out != picture) picture.recycle();
        if (out == null) return false;

        // The display rect gives the picture's on-screen bounds inside the PhotoView. When it is
        // missing or has no width, the bounds are rebuilt as a fit-centre inside width x height.
        RectF shown = photoView == null ? null : photoView.getDisplayRect();
        if (shown == null || shown.width() <= 0) {
            // Fit-centre in the given box.
            float s = Math.min((float) width / out.getWidth(), (float) height / out.getHeight());
            // Example: a 4000 x 3000 picture in a 1080 x 1920 box gives s = min(0.27, 0.64) =
            // 0.27. The shown rect is then 1080 x 810, moved down by (1920 - 810) / 2 = 555.
            shown = new RectF(0, 0, out.getWidth() * s, out.getHeight() * s);
            shown.offset((width - shown.width()) / 2, (height - shown.height()) / 2);
        }
        // Picture pixels per screen pixel.
        float k = out.getWidth() / shown.width();

        // The overlay is drawn only when it has a View parent and some text; otherwise the picture
        // is saved unchanged.
        if (overlay != null && overlay.getParent() instanceof View && !TextUtils.isEmpty(overlay.getText())) {
            View container = (View) overlay.getParent();
            // Without a PhotoView, the picture is taken to start at the container's top-left.
            float[] origin = photoView == null ? new float[2] : offsetIn(photoView, container);
            // ox and oy are the picture's top-left in the container's coordinates, the origin
            // every overlay position is measured from.
            float ox = origin[0] + shown.left;
            float oy = origin[1] + shown.top;
            RectF f = overlay.getFrameRectPosition();
            // Each edge is moved to that origin and scaled by k. With k = 4000 / 1000 = 4, an edge
            // 50 px right of the picture's left lands at x = 200 in the output.
            RectF frame = new RectF((f.left - ox) * k, (f.top - oy) * k, (f.right - ox) * k, (f.bottom - oy) * k);

            Canvas canvas = new Canvas(out);
            canvas.save();
            // The pivot goes through the same shift and scale as the frame, so the text turns
            // about the same point of the picture as it did on screen.
            canvas.rotate(overlay.getRotation(),
                    (overlay.getLeft() + overlay.getPivotX() - ox) * k,
                    (overlay.getTop() + overlay.getPivotY() - oy) * k);
            TextPaint stroke = scaled(overlay.getTextStrokePaint(), k);
            // The outline is drawn first, and only when its scaled width is non-zero, so the fill
            // drawn next lands on top of it.
            if (stroke.getStrokeWidth() != 0) {
                drawText(canvas, overlay.getText(), frame, stroke);
            }
            drawText(canvas, overlay.getText(), frame, scaled(overlay.getTextPaint(), k));
            canvas.restore();
        }

        // The finally block recycles out whether or not writing succeeded, and writeJpegInto
        // returns null on any failure.
        try {
            return ImageSaver.writeJpegInto(out, dir) != null;
        } finally {
            out.recycle();
        }
    }

    /**
     * Lines drawn as DragZoomView draws them: centred, each in an equal band of the frame.
     */
    private static void drawText(Canvas canvas, String text, RectF frame, Paint paint) {
        // split drops trailing empty strings, so a final newline adds no empty band.
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This is the offset from a band's middle to the baseline that centres the font's
        // top-to-bottom box. With top -40 and bottom 10 it is 50 / 2 - 10 = 15.
        float baselineOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
        // Example: a 300 px frame with three lines gives 100 px bands. The baselines sit 50, 150
        // and 250 px below frame.top, plus the offset.
        float band = frame.height() / lines.length;
        float baseline = frame.top + band / 2 + baselineOffset;
        for (String line : lines) {
            canvas.drawText(line, frame.centerX(), baseline, paint);
            baseline += band;
        }
    }

    private static TextPaint scaled(Paint paint, float k) {
        // Working on a copy means the overlay's own paints keep their screen sizes.
        TextPaint p = new TextPaint(paint);
        p.setTextSize(paint.getTextSize() * k);
        p.setStrokeWidth(paint.getStrokeWidth() * k);
        // The shadow getters exist only from API 29, so only there is the shadow scaled, and only
        // when it has a radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && paint.getShadowLayerRadius() > 0) {
            p.setShadowLayer(paint.getShadowLayerRadius() * k, paint.getShadowLayerDx() * k,
                    paint.getShadowLayerDy() * k, paint.getShadowLayerColorLong());
        }
        return p;
    }

    /**
     * The view's top-left in the ancestor's coordinates.
     */
    private static float[] offsetIn(View view, View ancestor) {
        float[] xy = new float[2];
        View v = view;
        // Each level adds its left/top plus its translation, but not its scale or rotation. The
        // walk stops at ancestor or at the first parent that is not a View.
        while (v != null && v != ancestor) {
            xy[0] += v.getLeft() + v.getTranslationX();
            xy[1] += v.getTop() + v.getTranslationY();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return xy;
    }

    /**
     * The picture upright, at full size unless that exceeds a quarter of the heap.
     */
    private static Bitmap decode(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        // The budget is a quarter of the maximum heap, counted at 4 bytes per ARGB_8888 pixel.
        long budget = Runtime.getRuntime().maxMemory() / 4;
        // Example: an 8000 x 6000 picture needs 192 MB. With a 256 MB heap the budget is 64 MB,
        // and sample 2 gives 4000 x 3000 x 4 = 48 MB, so 2 is used.
        int sample = 1;
        while ((long) (options.outWidth / sample) * (options.outHeight / sample) * 4 > budget) sample *= 2;
        // New options are needed because the first pass left inJustDecodeBounds set.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Asking for a mutable bitmap lets compose draw on it without a copy when no turn is
        // needed.
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        // The EXIF turn is applied here so that the saved output is upright.
        int degrees = ImageExporter.exifDegrees(path);
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
