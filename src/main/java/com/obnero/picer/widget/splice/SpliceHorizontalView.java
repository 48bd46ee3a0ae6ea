/*
 * Lays images side by side at one shared height, each scaled to keep its aspect ratio, with no
 * gaps between them. The whole image is drawn into each slot. Filling srcRects and dstRects in the
 * same order lets SpliceView draw image i from srcRects i into dstRects i. The summed width
 * becomes contentWidth, which SpliceView uses as the measured view width.
 */
package com.obnero.picer.widget.splice;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obnero.picer.ScreenUtils;

import java.util.ArrayList;

/**
 * 横向拼接图片, 每张图片高度相同, 图片之间没有间距.
 */
public class SpliceHorizontalView extends SpliceView {

    public SpliceHorizontalView(Context context) {
        super(context);
    }

    public SpliceHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getChildLayout() {
        // Read from the SpliceView constructor and passed to PieceLayout.create, so it must return
        // a constant without touching fields of this subclass.
        return 1;
    }

    @Override
    protected boolean isOverlay() {
        return false;
    }

    @Override
    protected void layoutDrawables(ArrayList<BitmapDrawable> bitmapDrawables) {
        // Clear both lists first so a relayout does not append to old rects; aspectRatio i of each list
        // must match image i.
        srcRects.clear();
        dstRects.clear();
        contentHeight = ScreenUtils.getImageSizeLimit();//所有图片统一的高度
        float left = 0f;
        for (int i = 0; i < bitmapDrawables.size(); i++) {
            BitmapDrawable bitmapDrawable = bitmapDrawables.get(i);

                // With a uniform height of 1000, a 600x300 image has ratio 2, so it gets width
                // 2000 and is placed from the current left edge; the next image starts at left
                // 2000.
                float aspectRatio = (float) bitmapDrawable.getIntrinsicWidth() / bitmapDrawable.getIntrinsicHeight();//图片的宽高比例
                float width = contentHeight * aspectRatio;//算出图片实际宽度
                srcRects.add(new Rect(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight()));
                dstRects.add(new RectF(left, 0, left + width, contentHeight));
                left += width;
                // Truncated to int after each image, so after the loop it holds the total width;
                // with an empty list it keeps its earlier value.
                contentWidth = (int) left;

        }
    }


}
