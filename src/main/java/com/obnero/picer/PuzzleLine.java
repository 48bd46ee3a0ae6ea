/*
 * Models one straight divider of a puzzle layout: two crossover endpoints plus references to the
 * lines that bound it. A drag calls backup to save the endpoints, then move with an offset
 * measured from that saved position, so repeated moves in one drag do not accumulate.
 * updateCrossovers re-solves the endpoints against the left and bottom neighbours, and the min/max
 * getters report the span that neighbouring lines use as their limits.
 */
package com.obnero.picer;

import android.graphics.PointF;

import com.obnero.picer.widget.puzzlayout.Line;
import com.obnero.picer.widget.puzzlayout.slant.CrossoverPointF;

public class PuzzleLine implements Line {

    private PointF oldStart = new PointF();
    private PointF oldEnd = new PointF();

    /**
     * Package-private so layout code can wire endpoints and neighbours directly; only top and
     * right have setters.
     */
    CrossoverPointF start, end;
    Line topNeighbor;
    Line rightNeighbor;
    PuzzleLine bottomNeighbor;
    PuzzleLine leftNeighbor;
    public final Direction direction;

    PuzzleLine(Direction direction) {
        this.direction = direction;
    }
    PuzzleLine(CrossoverPointF start, CrossoverPointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    @Override
    public PointF getStart() {
        return start;
    }

    @Override
    public PointF getEnd() {
        return end;
    }

    @Override
    public Line getTop() {
        return topNeighbor;
    }

    @Override
    public Line getRight() {
        return rightNeighbor;
    }

    @Override
    public Line getLeft() {
        return leftNeighbor;
    }

    @Override
    public Line getBottom() {
        return bottomNeighbor;
    }

    @Override
    public void setTop(Line top) {
        this.topNeighbor = top;
    }

    @Override
    public void setRight(Line right) {
        this.rightNeighbor = right;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public boolean move(float deltaX, float deltaY, float padding) {
        return LineUtils.move(this, deltaX, deltaY, padding);
    }

    // Shifts the line from its backed-up position, keeping it between the two bounding lines
    @Override
    public boolean move(float deltaPos, float padding) {
        // Top's maximum plus padding is the lower limit and right's minimum minus padding the
        // upper one, and both ends must fit: with oldStart.y 100, oldEnd.y 120, top max 50, right
        // min 200 and padding 10 the range is 60 to 190, so deltaPos 50 moves to 150 and 170,
        // while 80 would put the end at 200 and is refused, leaving the line at its last accepted
        // position.
        if (direction == Direction.HORIZONTAL) {
            if (oldStart.y + deltaPos < topNeighbor.getMaxY() + padding || oldStart.y + deltaPos > rightNeighbor.getMinY() - padding
                    || oldEnd.y + deltaPos < topNeighbor.getMaxY() + padding || oldEnd.y + deltaPos > rightNeighbor.getMinY() - padding) {
                return false;
            }
            start.y = oldStart.y + deltaPos;
            end.y = oldEnd.y + deltaPos;
        } else {
            if (oldStart.x + deltaPos < topNeighbor.getMaxX() + padding || oldStart.x + deltaPos > rightNeighbor.getMinX() - padding
                    || oldEnd.x + deltaPos < topNeighbor.getMaxX() + padding || oldEnd.x + deltaPos > rightNeighbor.getMinX() - padding) {
                return false;
            }
            start.x = oldStart.x + deltaPos;
            end.x = oldEnd.x + deltaPos;
        }
        return true;
    }

    @Override
    public void backup() {
        oldStart.set(start);
        oldEnd.set(end);
    }

    @Override
    public void updateCrossovers(float currentRotate, float boundW) {
        // The two float arguments are not used; start is re-solved against the left neighbour and
        // end against the bottom neighbour.
        LineUtils.updateCrossover(start, this, leftNeighbor);
        LineUtils.updateCrossover(end, this, bottomNeighbor);
    }

    @Override
    public float getMinX() {
        return Math.min(start.x, end.x);
    }

    @Override
    public float getMaxX() {
        return Math.max(start.x, end.x);
    }

    @Override
    public float getMinY() {
        return Math.min(start.y, end.y);
    }

    @Override
    public float getMaxY() {
        return Math.max(start.y, end.y);
    }

    @Override
    public String toString() {
        return "start --> " + start.toString() + ",end --> " + end.toString();
    }
}
