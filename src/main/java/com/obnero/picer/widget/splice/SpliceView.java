/*
 * Draws a list of bitmaps as one composed picture by copying each bitmap's srcRects region into
 * the matching dstRects position. Subclasses supply layoutDrawables, which fills both lists and
 * sets contentWidth and contentHeight. onMeasure then sizes the view to that content, and
 * isOverlay picks the draw order. setBitmaps runs the sequence: wrap the bitmaps, lay them out,
 * request layout so measuring can report to the listener, then redraw. Touch events go to a
 * PieceLayout that reads the current content size through a SizeProvider.
 */
package com.obnero.picer.widget.splice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.obnero.picer.PieceLayout;
import com.obnero.picer.MeasureListener;
import com.obnero.picer.SizeProvider;

import java.util.ArrayList;

/**
 * 拼接图片的控件, 把每张图片 srcRects 中的区域绘制到 dstRects 中对应的位置.
 */
public abstract class SpliceView extends View {

    protected ArrayList<Rect> srcRects = new ArrayList<>();//截取bitmap的那部分图片
    protected ArrayList<RectF> dstRects = new ArrayList<>();//需要在view中显示图片的位置
    protected ArrayList<BitmapDrawable> bitmapDrawables = new ArrayList<>();
    protected Paint paint;
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Default strip fraction of 0.2; only the overlay layout reads it when placing later images.
     */
    protected float subtitleRatio = 0.2f;
    protected MeasureListener measureListener;
    protected PieceLayout pieceLayout;

    protected int piecePadding;
    protected float pieceRadian;

    /**
     * Set on the first setBitmaps call, so every later call returns without changing the images or
     * listener.
     */
    private boolean bitmapsSet;//是否只设置一次图片

    public abstract int getChildLayout();
    protected abstract boolean isOverlay();

    protected int contentWidth;
    protected int contentHeight;

    public SpliceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpliceView(Context context) {
        this(context, null);
    }

    private void init(Context context) {


        paint = new Paint();//设置画笔style
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);


        // The SizeProvider reads contentWidth and contentHeight at call time, so PieceLayout sees
        // values set by later layouts. getChildLayout is called here, during construction, before
        // subclass fields are initialised.
        pieceLayout = PieceLayout.create(context,this, new SizeProvider() {
            @Override
            public int getContentWidth() {
                return SpliceView.this.contentWidth;
            }

            @Override
            public int getContentHeight() {
                return contentHeight;
            }
        }, getChildLayout());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is always the content size, whatever the parent offers; the offered
        // sizes are only recorded in viewWidth and viewHeight.
        setMeasuredDimension(contentWidth, contentHeight);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (measureListener != null) {
            // Reports whether the content is narrower and shorter than the space offered, then
            // clears the listener, so it fires only on the first measure after setBitmaps.
            measureListener.onMeasure(contentWidth < viewWidth, contentHeight < viewHeight);
            measureListener = null;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dstRects.size() == 0) {
            return;
        }
        try {
            // For overlays, drawing runs from last to first so that lower-index images end up on
            // top; otherwise images are drawn in order.
            if (isOverlay()) {
                for (int i = bitmapDrawables.size() - 1; i >= 0; i--) {
                    // Skips any index that has no rects yet, so a bitmap list longer than the rect
                    // lists does not throw.
                    if (dstRects.size() > i && srcRects.size() > i) {
                        canvas.drawBitmap(bitmapDrawables.get(i).getBitmap(), srcRects.get(i), dstRects.get(i), paint);
                    }
                }
            } else {
                for (int i = 0; i < bitmapDrawables.size(); i++) {
                    if (dstRects.size() > i && srcRects.size() > i) {
                        canvas.drawBitmap(bitmapDrawables.get(i).getBitmap(), srcRects.get(i), dstRects.get(i), paint);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastUtils.showShort("图片过大,显示失败");
        }
    }
    //触摸
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pieceLayout == null ? super.onTouchEvent(event) : pieceLayout.onTouchEvent(event);
    }



    /**
     * Only the first call has any effect; each bitmap is wrapped in a BitmapDrawable with
     * anti-aliasing and filtering enabled.
     */
    public void setBitmaps(ArrayList<Bitmap> bitmaps,MeasureListener listener) {
         if (bitmapsSet) return;
        bitmapsSet = true;
        bitmapDrawables.clear();
        for (Bitmap bitmap : bitmaps) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            bitmapDrawable.setAntiAlias(true);
            bitmapDrawable.setFilterBitmap(true);
            bitmapDrawables.add(bitmapDrawable);
        }
        // Layout runs, and the listener is stored, before requestLayout, so the coming onMeasure
        // uses the new content size and reports to this listener.
        layoutDrawables(bitmapDrawables);
        measureListener=listener;
        requestLayout();
        postInvalidate();
    }

    public void setBitmap(Bitmap bitmap) {

    }

    protected abstract void layoutDrawables(ArrayList<BitmapDrawable> bitmapDrawables);

    /**
     * Returns the live list rather than a copy, so changes by the caller affect drawing; the rect
     * getters below behave the same way.
     */
    public ArrayList<BitmapDrawable> getBitmapDrawables() {
        return bitmapDrawables;
    }

    public float getSubtitleHRatio() {
        return subtitleRatio;
    }

    public ArrayList<Rect> getSrcRect() {
        return srcRects;
    }

    public ArrayList<RectF> getDstRect() {
        return dstRects;
    }


    public float getPieceRadian() {
        return pieceRadian;
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding( int piecePadding) {
        this.piecePadding = piecePadding;

        postInvalidate();
    }
    /**
     * The int radian is stored as a float, and the view is redrawn.
     */
    public void setPieceRadian(int radian) {
        this.pieceRadian = radian;
        postInvalidate();
    }

}
