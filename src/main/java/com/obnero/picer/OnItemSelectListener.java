package com.obnero.picer;

/**
 * The position a cursor list settled on after scrolling.
 */
public interface OnItemSelectListener {
    void onItemSelected(int position);
}
