package com.obnero.picer;

/**
 * A tap on one cell of a horizontal list, by its position.
 */
public interface OnChildItemClickListener {
    void onItemClick(int position);
}
