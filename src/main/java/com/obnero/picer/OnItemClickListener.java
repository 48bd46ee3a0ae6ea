package com.obnero.picer;

/**
 * A tap on a toggling item: its position and whether it is now selected.
 */
public interface OnItemClickListener {
    void onItemClick(int position, boolean selected);
}
