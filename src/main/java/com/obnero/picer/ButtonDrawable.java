/*
 * Builds a two-state background from two StrokeDrawables that share the same corner radii and
 * differ only in colour.
 */
package com.obnero.picer;

import android.graphics.drawable.StateListDrawable;

/**
 * A button background: the color normally, the pressed color while pressed.
 */
class ButtonDrawable extends StateListDrawable {

    ButtonDrawable(int color, int pressedColor) {
        this(color, pressedColor, 0, 0, 0, 0);
    }

    /**
     * Corner radii in px in the order left-top, right-top, right-bottom, left-bottom.
     */
    ButtonDrawable(int color, int pressedColor, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        // The pressed state goes first because a StateListDrawable takes the first matching entry,
        // and the empty set added next matches every state.
        addState(new int[]{android.R.attr.state_pressed},
                new StrokeDrawable(pressedColor, leftTop, rightTop, rightBottom, leftBottom));
        addState(new int[]{},
                new StrokeDrawable(color, leftTop, rightTop, rightBottom, leftBottom));
    }
}
