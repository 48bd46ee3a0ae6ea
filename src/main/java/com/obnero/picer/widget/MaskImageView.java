/*
 * Draws the image as ImageView normally does. When the mask is enabled, it then fills the whole
 * canvas with translucent white on top. The mask stays off until setMaskEnabled(true) is called.
 */
package com.obnero.picer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带蒙版的ImageView
 */
public class MaskImageView extends AppCompatImageView {

    private Context context;

    /**
     * White with an alpha of 0x81 out of 0xFF, which is about half opacity.
     */
    private int maskColor = Color.parseColor("#81FFFFFF");

    private boolean maskEnabled = false;


    public MaskImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setMaskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
        // Redraws so that the mask appears or clears at once.
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskEnabled) {
            // drawColor blends over the full clip, padding included, after the image has been
            // drawn.
            canvas.drawColor(maskColor);
        }
    }
}
