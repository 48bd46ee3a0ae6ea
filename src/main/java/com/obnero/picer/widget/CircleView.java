/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of 0.4 of the view width,
 * in the colour passed to setPaintColor. Each constructor creates the paint, so it exists before
 * the first draw.
 */
package com.obnero.picer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 纯色圆点View
 */
public class CircleView extends View {

    private Paint paint;

    public CircleView(Context context) {
        super(context);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius follows the width only. In a 100x60 view r is 40 around a centre y of 30, so
        // the circle is clipped at the top and bottom.
        float r = 0.4f * getWidth();
        canvas.drawCircle(0.5f * getWidth(), 0.5f * getHeight(), r, paint);
    }


    /**
     * Until this is called the paint keeps the default Paint colour, which is opaque black.
     */
    public void setPaintColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
        // Schedules onDraw so the new colour appears.
        invalidate();
    }
}
