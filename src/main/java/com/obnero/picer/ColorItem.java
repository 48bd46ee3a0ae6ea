/*
 * Mutable holder with no validation; equals is not overridden, so two items of the same colour
 * stay distinct.
 */
package com.obnero.picer;

/**
 * One colour of a colour list; the colour can be changed in place (e.g. its alpha).
 */
public class ColorItem {
    private int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
