/*
 * Fixed ladder of levels 0 to 10 in which odd indices are active and index 10 has both an inactive
 * and an active instance. next climbs from an inactive level, and isAtMost compares levels by
 * index.
 */
package com.obnero.picer;

public class Level {
    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    public static final Level LEVEL_10_ACTIVE = new Level(10, true);
    public static final Level[] VALUES = {LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_ACTIVE};
    public final int index;
    public final boolean active;
    private Level(int index, boolean active) {
        this.index = index;
        this.active = active;
    }
    public Level next() {
        if (!active) {
            // An inactive level steps to the next array slot, so LEVEL_10 moves to LEVEL_10_ACTIVE
            // at slot 11, while an active level returns itself.
            return VALUES[index + 1];
        }
        return this;
    }
    public boolean isAtMost(Level that) {
        // && binds tighter than ||, so an equal index counts only if this level is inactive or is
        // LEVEL_9; for example, LEVEL_10_ACTIVE.isAtMost(LEVEL_10) is false.
        return index < that.index || (!active || LEVEL_9 == this) && index == that.index;
    }
}
