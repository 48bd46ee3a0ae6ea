/*
 * Redraws a splice view's layout from the original picture files at a higher resolution and writes
 * the result as a JPEG. A first pass decodes only the bounds of each original, which fixes one
 * output scale and gives the canvas size from the destination rects. A second pass decodes each
 * original with power-of-two subsampling, maps the view's source rect onto it and draws it into
 * its scaled destination. Any unreadable picture or mismatched list returns false, and the output
 * bitmap is recycled whether or not the write succeeds.
 */
package com.obnero.picer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.obnero.picer.widget.splice.SpliceOverlayView;
import com.obnero.picer.widget.splice.SpliceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员保存: 按拼接 view 的布局 (每张图的 src/dst 区域) 用原图重新绘制, 尽量保持原图的分辨率, 存为 JPEG.
 * 在后台线程调用.
 */
public class WatermarkSpliceExporter {
    /**
     * Singleton with no fields; export keeps all of its state in locals.
     */
    private static final WatermarkSpliceExporter INSTANCE = new WatermarkSpliceExporter();

    public static WatermarkSpliceExporter getInstance() {
        return INSTANCE;
    }

    /**
     * paths[i] 是 view 中第 i 张图片的原图; 写入 dir 成功时为 true.
     */
    public boolean export(SpliceView view, List<String> paths, File dir) {
        if (view == null || paths == null || dir == null) {
            return false;
        }
        ArrayList<BitmapDrawable> drawables = view.getBitmapDrawables();
        ArrayList<Rect> srcRects = view.getSrcRect();
        ArrayList<RectF> dstRects = view.getDstRect();
        int count = drawables.size();
        // Fewer rects than pictures would index out of range further down; extra rects are
        // ignored.
        if (count == 0 || paths.size() != count || srcRects.size() < count || dstRects.size() < count) {
            return false;
        }

        // Output pixels per view pixel: the largest that keeps some picture at its original size.
        float scale = 1f;
        float width = 0;
        float height = 0;
        int[][] originalSizes = new int[count][];
        for (int i = 0; i < count; i++) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths.get(i), bounds);
            Bitmap shown = drawables.get(i).getBitmap();
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || shown == null || shown.getWidth() <= 0) {
                return false;
            }
            originalSizes[i] = new int[]{bounds.outWidth, bounds.outHeight};
            // Original pixels per shown-bitmap pixel. Example: a 4000 px wide original shown as
            // 1000 px gives 4.
            float ratio = bounds.outWidth / (float) shown.getWidth();
            RectF dst = dstRects.get(i);
            if (dst.width() > 0) {
                // Example: with ratio 4, a 500 px wide src rect drawn into a 250 px dst gives 500
                // × 4 / 250 = 8. The largest value over all pictures wins, and the scale never
                // falls below 1.
                scale = Math.max(scale, srcRects.get(i).width() * ratio / dst.width());
            }
            // The canvas spans from the view's origin to the furthest right and bottom edges of
            // all dst rects, so any empty space to the left or above is kept.
            width = Math.max(width, dst.right);
            height = Math.max(height, dst.bottom);
        }
        if (width <= 0 || height <= 0) {
            return false;
        }

        // Example: a 1080 × 1920 layout at scale 2 gives a 2160 × 3840 bitmap; max(1, …) stops a
        // side from rounding to 0.
        Bitmap output = Bitmap.createBitmap(Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // White fills any gaps between pictures, since JPEG stores no alpha.
        canvas.drawColor(Color.WHITE);
        // Scaling the canvas lets the dst rects, which are in view pixels, be used unchanged.
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Same order as the view: overlay draws back to front so earlier pictures end on top.
        boolean overlay = view instanceof SpliceOverlayView;
        try {
            for (int n = 0; n < count; n++) {
                int i = overlay ? count - 1 - n : n;
                Bitmap shown = drawables.get(i).getBitmap();
                Rect src = srcRects.get(i);
                RectF dst = dstRects.get(i);
                // srcWidth is the number of original pixels under the src rect, and needed is the
                // number of output pixels the dst spans, so subsampling never drops below the
                // output width.
                Bitmap original = decodeOriginal(paths.get(i), originalSizes[i][0] * src.width()
                        / (float) shown.getWidth(), dst.width() * scale);
                if (original == null) {
                    return false;
                }
                // The view's src rect is in the shown bitmap's pixels; map it onto the original.
                float rx = original.getWidth() / (float) shown.getWidth();
                float ry = original.getHeight() / (float) shown.getHeight();
                Rect originalSrc = new Rect(Math.round(src.left * rx), Math.round(src.top * ry),
                        Math.round(src.right * rx), Math.round(src.bottom * ry));
                canvas.drawBitmap(original, originalSrc, dst, paint);
                // Each original is recycled right after it is drawn, so only one decoded original
                // is held at a time.
                original.recycle();
            }
            // An early return inside the loop also passes through finally, so output is recycled
            // on every path.
            return ImageSaver.writeJpegInto(output, dir) != null;
        } finally {
            output.recycle();
        }
    }

    /**
     * 原图按 2 的幂缩小到不小于所需宽度 (needed), 以节省内存.
     */
    private Bitmap decodeOriginal(String path, float srcWidth, float needed) {
        int sample = 1;
        // Example: srcWidth 4000 and needed 900 give 4000/2 ≥ 900 → 2, then 4000/4 ≥ 900 → 4, then
        // 4000/8 = 500 < 900 stops the loop, so sample 4 decodes 1000 px wide. A needed of 0 or
        // less keeps sample 1.
        while (needed > 0 && srcWidth / (sample * 2) >= needed) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // decodeFile returns null for a file it cannot decode, and export turns that into false.
        return BitmapFactory.decodeFile(path, options);
    }
}
