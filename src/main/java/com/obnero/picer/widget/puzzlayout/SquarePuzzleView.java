/*
 * A view that draws a grid of pictures from line and area lists filled by the current PuzzleItem's
 * build call, sized to the view's square bounds. setPuzzleLayout and onSizeChanged both rebuild
 * these lists through layoutPuzzle, which also drops any line being dragged. onDraw reads each
 * area's four lines to get a piece rectangle, fills it with the bitmap at the same position, and
 * draws the inner lines on top. On touch, the view drags the inner line nearest the down point; if
 * the finger barely moved, it reports the piece under that point instead.
 */
package com.obnero.picer.widget.puzzlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.obnero.picer.Direction;
import com.obnero.picer.PuzzleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 正方形的网格拼图: 每个格子居中裁剪显示一张图片. 可触摸时拖动内线改变格子大小, 点击格子回调其序号.
 */
public class SquarePuzzleView extends View {

    /** 格子被点击 */
    public interface OnPieceClickListener {
        void onPieceClick(int index);
    }

    /** 拖动时格子至少保留的边长, 占整个边长的比例 */
    private static final float MIN_PIECE_RATIO = 0.1f;

    private final List<Line> outerLines = new ArrayList<>();
    private final List<Line> innerLines = new ArrayList<>();
    private final List<Line[]> areas = new ArrayList<>();
    /**
     * Position i holds the bitmap for area i. The list may contain nulls or be shorter than the
     * area list; those pieces are filled with emptyPaint.
     */
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * These objects are reused by onDraw and findPiece, so no rectangle is allocated per piece per
     * frame.
     */
    private final RectF pieceRect = new RectF();
    private final Rect srcRect = new Rect();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /**
     * Distance in pixels (12 dp) within which a touch grabs an inner line.
     */
    private final float lineTouchRange;

    private PuzzleItem puzzleItem;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private OnPieceClickListener pieceClickListener;

    /**
     * The line being dragged, from ACTION_DOWN until up or cancel. Every relayout clears it, so a
     * line from an old layout is never moved.
     */
    private Line handlingLine;
    private float downX, downY;
    /**
     * Set once the finger moves more than touchSlop from the down point; until then, a lift counts
     * as a tap.
     */
    private boolean moved;

    public SquarePuzzleView(Context context) {
        this(context, null);
    }

    public SquarePuzzleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        emptyPaint.setColor(Color.parseColor("#C0B3C1"));
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        lineTouchRange = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        // Only onTouchEvent reads this flag, so no redraw is needed when it changes.
        this.touchEnable = touchEnable;
    }

    public void setOnPieceClickListener(OnPieceClickListener listener) {
        this.pieceClickListener = listener;
    }

    /** 换成另一个布局, 线回到初始位置 */
    public void setPuzzleLayout(PuzzleItem puzzleItem) {
        this.puzzleItem = puzzleItem;
        layoutPuzzle();
        invalidate();
    }

    /** 第 i 张图片放进第 i 个格子 */
    public void setBitmaps(List<Bitmap> list) {
        bitmaps.clear();
        if (list != null) {
            bitmaps.addAll(list);
        }
        invalidate();
    }

    /** 替换第 index 个格子的图片 */
    public void setBitmap(int index, Bitmap bitmap) {
        // Negative indices are ignored. A larger index pads the list with nulls: setBitmap(3, b)
        // on two bitmaps gives [b0, b1, null, b], and piece 2 draws empty.
        if (index < 0) {
            return;
        }
        while (bitmaps.size() <= index) {
            bitmaps.add(null);
        }
        bitmaps.set(index, bitmap);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified side takes the other side's size, and the smaller side wins, so the view
        // is always square; for example, 1080 by 1500 is measured as 1080 by 1080.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The lines are built in pixel coordinates, so any size change rebuilds them from the
        // layout and discards earlier drags.
        layoutPuzzle();
    }

    private void layoutPuzzle() {
        outerLines.clear();
        innerLines.clear();
        areas.clear();
        handlingLine = null;
        // With no layout, or before the first layout pass, the lists stay empty: onDraw then draws
        // nothing and onTouchEvent returns false.
        if (puzzleItem == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        puzzleItem.build(new RectF(0, 0, getWidth(), getHeight()), outerLines, innerLines, areas);
    }

    private void getPieceRect(Line[] area, RectF out) {
        // Left comes from area[0], top from area[1], right from area[2] and bottom from area[3],
        // each taken from that line's own bound. Every area array must therefore hold at least
        // four lines in this order.
        out.set(area[0].getMinX(), area[1].getMinY(), area[2].getMaxX(), area[3].getMaxY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < areas.size(); i++) {
            getPieceRect(areas.get(i), pieceRect);
            Bitmap bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            // Recycled or zero-sized bitmaps count as missing, because drawing a recycled bitmap
            // throws.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                canvas.drawRect(pieceRect, emptyPaint);
                continue;
            }
            centerCrop(bitmap, pieceRect, srcRect);
            canvas.drawBitmap(bitmap, srcRect, pieceRect, bitmapPaint);
        }
        if (needDrawLine) {
            // Inner lines are drawn after all the pieces so that they cover the edges between
            // pictures.
            for (Line line : innerLines) {
                canvas.drawLine(line.getStart().x, line.getStart().y, line.getEnd().x, line.getEnd().y, linePaint);
            }
        }
        if (needDrawOuterLine && !areas.isEmpty()) {
            // The border is inset by half the stroke width so that all of it stays inside the view
            // instead of half being clipped.
            float half = linePaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, linePaint);
        }
    }

    /** src 为图片中与 dst 同比例、居中的最大区域 */
    private static void centerCrop(Bitmap bitmap, RectF dst, Rect src) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (dst.width() <= 0 || dst.height() <= 0) {
            src.set(0, 0, bw, bh);
            return;
        }
        // Using the larger scale makes the picture cover the whole piece; the source size is the
        // piece size divided by that scale. For example, a 400x200 bitmap in a 100x100 piece gives
        // scale max(0.25, 0.5) = 0.5, a 200x200 source and left (400-200)/2 = 100, so columns 100
        // to 300 are shown.
        float scale = Math.max(dst.width() / bw, dst.height() / bh);
        // min keeps rounding from pushing the source past the bitmap's edge.
        int sw = Math.min(bw, Math.round(dst.width() / scale));
        int sh = Math.min(bh, Math.round(dst.height() / scale));
        int left = (bw - sw) / 2;
        int top = (bh - sh) / 2;
        src.set(left, top, left + sw, top + sh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here on ACTION_DOWN means no later events of that gesture reach this
        // view.
        if (!touchEnable || areas.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                handlingLine = findLine(x, y);
                if (handlingLine != null) {
                    handlingLine.backup();
                    if (getParent() != null) {
                        // Stops a scrolling parent from taking over the gesture while a line is
                        // being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // True is returned even when no line was hit, so that the up event still arrives
                // for the tap check.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once moved is set, it stays set for the rest of the gesture, so a drag that
                // returns to its start still does not count as a click.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                // The line moves from its backed-up place by the whole drag, kept inside its
                // neighbours; the cells are read from the lines, so they follow.
                if (moved && handlingLine != null
                        && handlingLine.move(x - downX, y - downY, getWidth() * MIN_PIECE_RATIO)) {
                    for (Line line : innerLines) {
                        // All inner lines recompute their end points, because any of them may end
                        // on the line that moved.
                        line.updateCrossovers(0, 0);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // performClick keeps accessibility click handling in step with the touch path.
                    performClick();
                    // The piece is found at the down point, not at the point where the finger was
                    // lifted.
                    int index = findPiece(downX, downY);
                    if (index >= 0 && pieceClickListener != null) {
                        pieceClickListener.onPieceClick(index);
                    }
                }
                handlingLine = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                handlingLine = null;
                return true;
            default:
                return true;
        }
    }

    /** 离 (x, y) 最近且在触摸范围内的内线 */
    private Line findLine(float x, float y) {
        Line found = null;
        // Starting from the touch range means lines farther away than that are never picked.
        // Because the test is <=, a tie goes to the later line in innerLines.
        float nearest = lineTouchRange;
        for (Line line : innerLines) {
            float distance;
            if (line.getDirection() == Direction.HORIZONTAL) {
                // A line is a candidate only when the touch falls within its extent; the distance
                // is then measured across the line only.
                if (x < line.getMinX() || x > line.getMaxX()) continue;
                distance = Math.abs(y - line.getMinY());
            } else {
                if (y < line.getMinY() || y > line.getMaxY()) continue;
                distance = Math.abs(x - line.getMinX());
            }
            if (distance <= nearest) {
                nearest = distance;
                found = line;
            }
        }
        return found;
    }

    private int findPiece(float x, float y) {
        // Pieces are tried in order, and the first rectangle that contains the point wins; -1
        // means no piece contains it, which is also the result when the lists are empty.
        for (int i = 0; i < areas.size(); i++) {
            getPieceRect(areas.get(i), pieceRect);
            if (pieceRect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
}
