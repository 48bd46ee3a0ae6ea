/*
 * Describes a movable split line of a puzzle layout. SquarePuzzleView hit-tests lines through
 * getDirection and the min/max bounds. It drags a line by calling backup, then move, then
 * updateCrossovers on every inner line, in that order.
 */
package com.obnero.picer.widget.puzzlayout;

import android.graphics.PointF;

import com.obnero.picer.Direction;

/**
 * 拼图中的一条分割线: 两个端点, 端点所在的两条线 (left, bottom), 移动时的两侧边界 (top, right).
 */
public interface Line {
    PointF getStart();

    PointF getEnd();

    Line getTop();

    Line getRight();

    Line getLeft();

    Line getBottom();

    void setTop(Line top);

    void setRight(Line right);

    Direction getDirection();

    /** 按手指位移移动, 只取与线垂直的分量 */
    boolean move(float deltaX, float deltaY, float padding);

    boolean move(float deltaPos, float padding);

    /** 开始一次拖动前记下当前位置 */
    void backup();

    /** 按相交的线重新计算两个端点 */
    void updateCrossovers(float currentRotate, float boundW);

    /**
     * For a horizontal line SquarePuzzleView reads getMinY as its position and the X range as its
     * extent; for a vertical line it uses getMinX and the Y range.
     */
    float getMinX();

    float getMaxX();

    float getMinY();

    float getMaxY();
}
