/*
 * A PuzzleItem whose isRowFirst override always answers true; index and parts pass straight to the
 * base class.
 */
package com.obnero.picer;

/**
 * 按行分的网格布局: parts[k] 为第 k 行的格数.
 */
public class TemplateItem extends PuzzleItem {

    public TemplateItem(int index, int[] parts) {
        super(index, parts);
    }

    @Override
    protected boolean isRowFirst() {
        return true;
    }
}
