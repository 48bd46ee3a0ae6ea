package com.obnero.picer;

import android.graphics.RectF;

import com.obnero.picer.widget.puzzlayout.Line;
import com.obnero.picer.widget.puzzlayout.slant.CrossoverPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网格拼图的一种布局: 正方形先分成若干条, 每条再平分成若干格, 每格放一张图片.
 * TemplateItem 横向分条 (行), PhotoItem 纵向分条 (列).
 */
public abstract class PuzzleItem {
    /** 每条最多的格数, 也是最多的条数 */
    private static final int MAX_PARTS = 4;
    /** 每个图片数量下, 每种布局最多列出的个数 */
    private static final int MAX_ITEMS = 6;

    /** 每条中的格数 */
    protected final int[] parts;
    protected final int index;

    protected PuzzleItem(int index, int[] parts) {
        this.index = index;
        this.parts = parts;
    }

    public int getIndex() {
        return index;
    }

    /** 行优先 (true) 或列优先 */
    protected abstract boolean isRowFirst();

    /**
     * 在 bounds 中生成这个布局的线和格子. 每个格子是 {左, 上, 右, 下} 四条线, 按条、再按格排列.
     * 外框四条线不会移动; 内线可在两侧相邻的线之间移动.
     */
    public void build(RectF bounds, List<Line> outerLines, List<Line> innerLines, List<Line[]> areas) {
        boolean rows = isRowFirst();
        PuzzleLine left = line(bounds.left, bounds.top, bounds.bottom, Direction.VERTICAL);
        PuzzleLine top = line(bounds.top, bounds.left, bounds.right, Direction.HORIZONTAL);
        PuzzleLine right = line(bounds.right, bounds.top, bounds.bottom, Direction.VERTICAL);
        PuzzleLine bottom = line(bounds.bottom, bounds.left, bounds.right, Direction.HORIZONTAL);
        outerLines.add(left);
        outerLines.add(top);
        outerLines.add(right);
        outerLines.add(bottom);

        // Strips run across the square; their dividers end on the two outer lines beside them.
        PuzzleLine stripStart = rows ? top : left;
        PuzzleLine stripEnd = rows ? bottom : right;
        PuzzleLine sideStart = rows ? left : top;
        PuzzleLine sideEnd = rows ? right : bottom;
        float from = rows ? bounds.top : bounds.left;
        float size = rows ? bounds.height() : bounds.width();
        Direction stripDirection = rows ? Direction.HORIZONTAL : Direction.VERTICAL;
        Direction cellDirection = rows ? Direction.VERTICAL : Direction.HORIZONTAL;

        List<PuzzleLine> strips = new ArrayList<>();
        strips.add(stripStart);
        for (int k = 1; k < parts.length; k++) {
            PuzzleLine divider = line(from + size * k / parts.length, rows ? bounds.left : bounds.top,
                    rows ? bounds.right : bounds.bottom, stripDirection);
            divider.leftNeighbor = sideStart;
            divider.bottomNeighbor = sideEnd;
            strips.add(divider);
            innerLines.add(divider);
        }
        strips.add(stripEnd);
        linkBounds(strips);

        float cellFrom = rows ? bounds.left : bounds.top;
        float cellSize = rows ? bounds.width() : bounds.height();
        for (int k = 0; k < parts.length; k++) {
            PuzzleLine before = strips.get(k);
            PuzzleLine after = strips.get(k + 1);
            float a = rows ? before.start.y : before.start.x;
            float b = rows ? after.start.y : after.start.x;
            List<PuzzleLine> cells = new ArrayList<>();
            cells.add(sideStart);
            for (int j = 1; j < parts[k]; j++) {
                PuzzleLine divider = line(cellFrom + cellSize * j / parts[k], a, b, cellDirection);
                divider.leftNeighbor = before;
                divider.bottomNeighbor = after;
                cells.add(divider);
                innerLines.add(divider);
            }
            cells.add(sideEnd);
            linkBounds(cells);
            for (int j = 0; j < parts[k]; j++) {
                areas.add(rows ? new Line[]{cells.get(j), before, cells.get(j + 1), after}
                        : new Line[]{before, cells.get(j), after, cells.get(j + 1)});
            }
        }
    }

    /** 一条线: 横线在 y = pos 上从 x = a 到 b, 竖线在 x = pos 上从 y = a 到 b */
    private static PuzzleLine line(float pos, float a, float b, Direction direction) {
        if (direction == Direction.HORIZONTAL) {
            return new PuzzleLine(new CrossoverPointF(a, pos), new CrossoverPointF(b, pos), direction);
        }
        return new PuzzleLine(new CrossoverPointF(pos, a), new CrossoverPointF(pos, b), direction);
    }

    /** 相邻的平行线互为移动边界 */
    private static void linkBounds(List<PuzzleLine> lines) {
        for (int i = 1; i < lines.size() - 1; i++) {
            lines.get(i).setTop(lines.get(i - 1));
            lines.get(i).setRight(lines.get(i + 1));
        }
    }

    /**
     * count 张图片可用的布局, 先 TemplateItem 后 PhotoItem, 各自最均匀的在前; 第一个为默认布局.
     * getIndex() 是在这个列表中的位置.
     */
    public static ArrayList<PuzzleItem> getItems(int count) {
        ArrayList<PuzzleItem> items = new ArrayList<>();
        if (count <= 0) {
            return items;
        }
        List<int[]> compositions = new ArrayList<>();
        compose(count, new int[0], compositions);
        double best = Math.sqrt(count);
        Collections.sort(compositions, (p, q) -> {
            int spread = Integer.compare(spread(p), spread(q));
            return spread != 0 ? spread : Double.compare(Math.abs(p.length - best), Math.abs(q.length - best));
        });
        for (int i = 0; i < compositions.size() && i < MAX_ITEMS; i++) {
            items.add(new TemplateItem(items.size(), compositions.get(i)));
        }
        // Columns with equal cells are the transposed grid of a row layout, already listed.
        int photos = 0;
        for (int i = 0; i < compositions.size() && photos < MAX_ITEMS; i++) {
            if (spread(compositions.get(i)) > 0) {
                items.add(new PhotoItem(items.size(), compositions.get(i)));
                photos++;
            }
        }
        return items;
    }

    /** 把 rest 拆成每条 1..MAX_PARTS 格、最多 MAX_PARTS 条的所有有序组合 */
    private static void compose(int rest, int[] prefix, List<int[]> out) {
        if (rest == 0) {
            out.add(prefix);
            return;
        }
        if (prefix.length == MAX_PARTS) {
            return;
        }
        for (int part = 1; part <= Math.min(rest, MAX_PARTS); part++) {
            int[] next = new int[prefix.length + 1];
            System.arraycopy(prefix, 0, next, 0, prefix.length);
            next[prefix.length] = part;
            compose(rest - part, next, out);
        }
    }

    private static int spread(int[] parts) {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (int part : parts) {
            min = Math.min(min, part);
            max = Math.max(max, part);
        }
        return max - min;
    }
}
