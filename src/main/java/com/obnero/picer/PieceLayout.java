package com.obnero.picer;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * 拼接图的触摸处理: 内容比父布局大时, 拖动平移查看被遮住的部分 (横图左右, 竖图与叠加图上下).
 */
public class PieceLayout {
    /** SpliceHorizontalView 的 childLayout */
    private static final int LAYOUT_HORIZONTAL = 1;

    private final View view;
    private final SizeProvider sizeProvider;
    private final boolean horizontal;
    private float lastX, lastY;

    private PieceLayout(View view, SizeProvider sizeProvider, boolean horizontal) {
        this.view = view;
        this.sizeProvider = sizeProvider;
        this.horizontal = horizontal;
    }

    public static PieceLayout create(Context context, View view, SizeProvider sizeProvider, int childLayout) {
        return new PieceLayout(view, sizeProvider, childLayout == LAYOUT_HORIZONTAL);
    }

    /**
     * 内容放得下时不处理 (返回 false); 否则按手指位移平移, 边缘不离开父布局.
     */
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent viewParent = view.getParent();
        if (!(viewParent instanceof View)) {
            return false;
        }
        View parent = (View) viewParent;
        int content = horizontal ? sizeProvider.getContentWidth() : sizeProvider.getContentHeight();
        int room = horizontal ? parent.getWidth() : parent.getHeight();
        if (content <= room) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = horizontal ? event.getRawX() - lastX : event.getRawY() - lastY;
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The view's edge (its place plus translation) stays within [room - content, 0].
                int place = horizontal ? view.getLeft() : view.getTop();
                float translation = (horizontal ? view.getTranslationX() : view.getTranslationY()) + delta;
                translation = Math.max(room - content - place, Math.min(-place, translation));
                if (horizontal) {
                    view.setTranslationX(translation);
                } else {
                    view.setTranslationY(translation);
                }
                return true;
            default:
                return true;
        }
    }
}
