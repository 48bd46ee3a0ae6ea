/*
 * Eager singleton whose list method builds a fresh list on every call, so callers may change the
 * result freely.
 */
package com.obnero.picer;

import java.util.ArrayList;

/**
 * The shapes a nine-grid cut can lay over its picture, as drawable ids; the first, 0, is no shape.
 */
public class ColorPalette {
    private static final ColorPalette INSTANCE = new ColorPalette();

    public static ColorPalette getInstance() {
        return INSTANCE;
    }

    public ArrayList<Integer> getColors() {
        ArrayList<Integer> shapes = new ArrayList<>();
        // The 0 entry means no shape, so index 0 always means no overlay.
        shapes.add(0);
        shapes.add(R.drawable.cut_shape_heart);
        shapes.add(R.drawable.cut_shape_circle);
        shapes.add(R.drawable.cut_shape_star);
        shapes.add(R.drawable.cut_shape_square);
        return shapes;
    }
}
