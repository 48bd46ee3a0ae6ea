/*
 * Draws a grid of straight lines over its area as rects that are computed at layout time and
 * painted in onDraw. Attributes give the grid size, line width and line color. Only a grid size of
 * 9 produces lines: two horizontal and two vertical bars dividing a square into 3 by 3 cells. Any
 * other size leaves the rect list empty, and the view draws nothing.
 */
package com.obnero.picer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obnero.picer.R;
import com.obnero.picer.DensityUtils;

import java.util.ArrayList;

public class WellsGridView extends View {

    /**
     * 单元格数量
     */
    private int gridSize;
    /**
     * 线段宽度
     */
    private float lineWidth;

    private Paint linePaint;

    /**
     * Rebuilt on every layout pass and read by onDraw; empty until the first layout.
     */
    private ArrayList<RectF> lineRects;

    public WellsGridView(Context context) {
        this(context, null);
    }

    public WellsGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WellsGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    @SuppressLint("Recycle,CustomViewStyleable")
    private void loadAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.WellsGrid);
        // Defaults to 9, the only value onLayout draws lines for.
        gridSize = typedArray.getInteger(R.styleable.WellsGrid_gridSize, 9);
        lineWidth = typedArray.getDimension(R.styleable.WellsGrid_lineWidth, 1f);
        int lineColor = typedArray.getColor(R.styleable.WellsGrid_lineColor, Color.WHITE);
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Because the style is STROKE, each rect is outlined by a stroke lineWidth wide centred on
        // its edges, which covers a lineWidth-thick rect and reaches lineWidth/2 past it.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);

        lineRects = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size computed by super is replaced; width and height are resolved separately with
        // the same rule.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    private int measureSize(int measureSpec) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specSizeMode = MeasureSpec.getMode(measureSpec);
        // Wrap-content size is capped at 50 dp, an unspecified size is 50 dp; an exact size is used
        // as given.
        int defSize = DensityUtils.dp2px(50f);

        switch (specSizeMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float w = getMeasuredWidth();
        // Cleared first so that repeated layout passes do not stack duplicate lines.
        lineRects.clear();
        if (gridSize == 9) {
            // Two horizontal and two vertical lines splitting the square into 3x3 cells
            float cellSize = (w - lineWidth * 2) / 3;
            // With w = 300 and lineWidth = 3, cellSize = 98, so the lines cover 98–101 and 199–202
            // on each axis.
            lineRects.add(new RectF(0, cellSize, w, cellSize + lineWidth));
            lineRects.add(new RectF(0, cellSize * 2 + lineWidth, w, cellSize * 2 + lineWidth * 2));
            // Vertical lines run from 0 to the width, so they match the horizontal ones only when
            // the view is square.
            lineRects.add(new RectF(cellSize, 0, cellSize + lineWidth, w));
            lineRects.add(new RectF(cellSize * 2 + lineWidth, 0, cellSize * 2 + lineWidth * 2, w));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (RectF line : lineRects) {
            canvas.drawRect(line, linePaint);
        }
    }
}
