package com.obnero.picer;

/**
 * 按列分的网格布局: parts[k] 为第 k 列的格数.
 */
public class PhotoItem extends PuzzleItem {

    public PhotoItem(int index, int[] parts) {
        super(index, parts);
    }

    @Override
    protected boolean isRowFirst() {
        return false;
    }
}
