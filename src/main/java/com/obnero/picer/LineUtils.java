/*
 * Moves divider lines along their own axis and recomputes where two lines meet.
 */
package com.obnero.picer;

import android.graphics.PointF;

import com.obnero.picer.widget.puzzlayout.Line;

/**
 * 分割线的移动与交点计算.
 */
public class LineUtils {

    /**
     * 横线只随 deltaY 移动, 竖线只随 deltaX 移动.
     */
    public static boolean move(Line line, float deltaX, float deltaY, float padding) {
        // Returns whatever line.move returns, given the delta across the line; padding is passed
        // through unchanged.
        return line.move(line.getDirection() == Direction.HORIZONTAL ? deltaY : deltaX, padding);
    }

    /**
     * 把 point 设为 line 与 other 两条直线的交点; 缺线或平行时不变.
     */
    public static void updateCrossover(PointF point, Line line, Line other) {
        if (point == null || line == null || other == null) {
            return;
        }
        PointF a = line.getStart();
        PointF b = line.getEnd();
        PointF c = other.getStart();
        PointF d = other.getEnd();
        float d1x = b.x - a.x;
        float d1y = b.y - a.y;
        float d2x = d.x - c.x;
        float d2y = d.y - c.y;
        // cross is exactly zero when the lines are parallel or one of them has no length.
        float cross = d1x * d2y - d1y * d2x;
        if (cross == 0) {
            return;
        }
        // point may be a itself, so everything is read before it is set.
        float t = ((c.x - a.x) * d2y - (c.y - a.y) * d2x) / cross;
        // Example: a (0,0)-(10,0) and c (5,-5)-(5,5) give cross 100 and t = 50 / 100 = 0.5, so
        // point becomes (5, 0). The lines are treated as unbounded, so t may fall outside 0 to 1.
        point.set(a.x + t * d1x, a.y + t * d1y);
    }
}
