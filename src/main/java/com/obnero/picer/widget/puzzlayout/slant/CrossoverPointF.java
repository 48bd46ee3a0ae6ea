/*
 * Point that can also carry two Line references; the Line-pair constructor leaves x and y at zero,
 * so the coordinates must be set separately.
 */
package com.obnero.picer.widget.puzzlayout.slant;

import android.graphics.PointF;

import com.obnero.picer.widget.puzzlayout.Line;

public class CrossoverPointF extends PointF {
    public Line startLine;
    public Line endLine;

    public CrossoverPointF() {
        super();
    }

    public CrossoverPointF(float x, float y) {
        super(x, y);
    }

    public CrossoverPointF(Line startLine, Line endLine) {
        this.startLine = startLine;
        this.endLine = endLine;
    }
}
