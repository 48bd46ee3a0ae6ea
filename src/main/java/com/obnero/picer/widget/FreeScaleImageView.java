/*
 * Fills the view with the drawable while keeping its aspect ratio, cropping whatever overflows. It
 * draws the drawable directly, without ImageView's matrix or scale type. Bounds are recomputed
 * when a drawable is set and on every layout, since the view size is zero before the first layout.
 * An image wider than the view is centred horizontally; a taller one is aligned to the bottom,
 * with the excess above.
 */
package com.obnero.picer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自由伸缩的ImageView
 */
public class FreeScaleImageView extends AppCompatImageView {

    public FreeScaleImageView(@NonNull Context context) {
        super(context);
    }

    public FreeScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setDrawableBound(drawable);
    }

    public void setDrawableBound(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Before the first layout w and h are 0, so this returns and onLayout applies the bounds
        // later.
        if (w == 0 || h == 0 || dw == 0 || dh == 0) {
            return;
        }
        // Compares aspect ratios by cross-multiplying: view 100x100, image 200x100 gives 20000 >
        // 10000, so overflowX = 50 and bounds run from -50 to 150.
        if (dw * h > w * dh) {
            // Integer division truncates, so an odd overflow loses a pixel on each side.
            int overflowX = (dw * h / dh - w) / 2;
            drawable.setBounds(-overflowX, 0, w + overflowX, h);
        } else {
            // 底部对齐，超出部分在顶部
            int overflowY = w * dh / dw - h;
            // For a 100x200 image in a 100x100 view, overflowY = 100 and the top edge sits at -100.
            drawable.setBounds(0, -overflowY, w, h);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the superclass layout, so these bounds replace any that were set there.
        setDrawableBound(getDrawable());

    }

    /**
     * super.onDraw is skipped, so the drawable is drawn at exactly the bounds from
     * setDrawableBound, ignoring padding, image matrix and scale type.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

}
