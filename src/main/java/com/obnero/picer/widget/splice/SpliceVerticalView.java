/*
 * Stacks images top to bottom at one shared width, each scaled to keep its aspect ratio, with no
 * gaps between them. The whole image is drawn into each slot. srcRects and dstRects are filled in
 * the same index order as the images, which is what SpliceView's draw loop expects. The summed
 * height becomes contentHeight, which SpliceView uses as the measured view height.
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
 * 纵向拼接图片, 每张图片宽度相同, 图片之间没有间距.
 */
public class SpliceVerticalView extends SpliceView {

    public SpliceVerticalView(Context context) {
        super(context);
    }

    public SpliceVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getChildLayout() {
        return 2;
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
        contentWidth = ScreenUtils.getImageSizeLimit();//所有图片统一的宽度
        float top = 0f;
        for (int i = 0; i < bitmapDrawables.size(); i++) {
            BitmapDrawable bitmapDrawable = bitmapDrawables.get(i);

                // With a uniform width of 1000, a 200x300 image has ratio 1.5, so it gets height
                // 1500 starting at the current top; the next image starts at 1500.
                float aspectRatio = (float) bitmapDrawable.getIntrinsicHeight() / bitmapDrawable.getIntrinsicWidth();//图片的高宽比例
                float height = contentWidth * aspectRatio;//算出图片实际高度
                srcRects.add(new Rect(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight()));
                dstRects.add(new RectF(0, top, contentWidth, top + height));
                top += height;
                // Truncated to int after each image, so after the loop it holds the total height;
                // with an empty list it keeps its earlier value.
                contentHeight = (int) top;

        }
    }


}
