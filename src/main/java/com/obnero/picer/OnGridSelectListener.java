package com.obnero.picer;

/**
 * 网格布局的选择: type 0 为 TemplateItem, 1 为 PhotoItem, layoutIndex 为其 getIndex().
 */
public interface OnGridSelectListener {
    void onGridSelected(int type, int layoutIndex);
}
