/*
 * A background that swaps between two flat colours on press.
 */
package com.obnero.picer;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A list item selector: the normal color, the pressed color while pressed.
 */
class ItemSelectorDrawable extends StateListDrawable {

    ItemSelectorDrawable(int color, int pressedColor) {
        // StateListDrawable uses the first state that matches, and the empty set matches every
        // state, so the pressed entry must be added first.
        addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        addState(new int[]{}, new ColorDrawable(color));
    }
}
