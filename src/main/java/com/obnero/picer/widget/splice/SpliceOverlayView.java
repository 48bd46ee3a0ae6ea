/*
 * Stacks images in one column of shared width so that the first image shows fully and each later
 * one shows only a strip below the previous one. Every slot has the first image's height, and each
 * later slot is shifted down by subtitleRatio of that height. Because isOverlay is true,
 * SpliceView draws from last to first, so earlier images cover the upper part of later ones.
 * Images taller than the first are cropped from the top to the first image's proportions, keeping
 * their bottom part. setSubTitleRatio changes the strip size and redoes the layout.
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
 * 图片叠加 view, 第一张图片完整显示, 之后每张图片只露出底部 subtitleRatio 比例的高度.
 */
public class SpliceOverlayView extends SpliceView {

    public SpliceOverlayView(Context context) {
        super(context);
    }

    public SpliceOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isOverlay() {
        // True makes SpliceView draw in reverse index order, so image 0 is painted last and lies
        // on top.
        return true;
    }

    @Override
    public int getChildLayout() {
        return 3;
    }

    @Override
    protected void layoutDrawables(ArrayList<BitmapDrawable> bitmapDrawables) {
        srcRects.clear();
        dstRects.clear();
        float slotWidth = ScreenUtils.getImageSizeLimit();
        this.contentWidth = (int) slotWidth;
        float top = 0;
        float singlePicRatio = 0;//第一张图片的高宽比例
        // Overwritten by the first image's height as soon as the list is non-empty; every slot
        // uses this height.
        float singlePicHeight = slotWidth;
        for (int i = 0; i < bitmapDrawables.size(); i++) {
            BitmapDrawable bitmapDrawable = bitmapDrawables.get(i);
              float heightToWidth = bitmapDrawable.getIntrinsicHeight() / (float) bitmapDrawable.getIntrinsicWidth();

            int imageWidth = bitmapDrawable.getIntrinsicWidth();
            int imageHeight = bitmapDrawable.getIntrinsicHeight();
            int cropTop = 0;
            if (i == 0) {
                singlePicRatio = heightToWidth;
                singlePicHeight = slotWidth * singlePicRatio;
            } else {
                // For a first ratio of 1.5 and a 100x200 image (ratio 2), cropTop = 200 - 150 = 50, so
                // the source is (0,50,100,200). Images not taller than the first are not cropped
                // and are stretched to fill the slot.
                if (singlePicRatio < heightToWidth) {
                    //比第一张图片更高时, 只截取底部与第一张图片同比例的部分
                    cropTop = bitmapDrawable.getIntrinsicHeight() - (int) (bitmapDrawable.getIntrinsicWidth() * singlePicRatio);
                }
            }
            srcRects.add(new Rect(0, cropTop, imageWidth, imageHeight));
            if (i == 0) {
                // With slotWidth 1000 and a first image of ratio 1.5, the slot height is 1500, so
                // image 0 fills 0 to 1500. Image 1 then gets top 1500 + 0.2 * 1500 = 1800 and
                // spans 300 to 1800. Only its band from 1500 to 1800 stays uncovered, and
                // contentHeight becomes 1800.
                top = singlePicHeight;
            } else {
                top += (subtitleRatio * singlePicHeight);//之后每张图片只露出底部 subtitleRatio 比例的高度
            }
            dstRects.add(new RectF(0, top - singlePicHeight, slotWidth, top));
            this.contentHeight = (int) top;
        }
    }

    /**
     * 设置每张叠加图片露出的高度比例，并重新布局.
     */
    public void setSubTitleRatio(float subTitleRatio) {
        // With no images the new ratio is not stored at all, so it has no effect on a later
        // setBitmaps call.
        if (bitmapDrawables.size() == 0) {
            return;
        }
        this.subtitleRatio = subTitleRatio;
        // Relayout rebuilds both rect lists and contentHeight before requestLayout, so the next
        // onMeasure sees the new height.
        layoutDrawables(this.bitmapDrawables);
        requestLayout();
    }

}
