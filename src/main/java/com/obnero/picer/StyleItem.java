/*
 * Value holder for one style-list cell, with no setters. The colour constructors set the type and
 * the colour, and the font constructor sets the name and the path.
 */
package com.obnero.picer;

import android.graphics.Color;

/**
 * One cell of the text style lists: a colour (with the list type that made it) or a font (shown
 * name and asset path; both empty for the padding cells).
 */
public class StyleItem {
    private int type;
    private int color;
    /**
     * These start empty, not null, so the font getters of colour cells never return null.
     */
    private String fontName = "";
    private String fontPath = "";

    public StyleItem(int type, int color) {
        this.type = type;
        this.color = color;
    }

    /**
     * The colour as "#RRGGBB" or "#AARRGGBB".
     */
    public StyleItem(int type, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this(type, Color.parseColor(color));
    }

    /**
     * Font cells leave type and colour at 0.
     */
    public StyleItem(String fontName, String fontPath) {
        this.fontName = fontName;
        this.fontPath = fontPath;
    }

    public int getColor() {
        return color;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }
}
