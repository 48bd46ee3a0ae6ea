/*
 * A View that lets other classes draw on its canvas. Registered listeners are called on every
 * draw, after the view has drawn itself, in the order they were added. Listeners cannot be
 * removed.
 */
package com.mitemex.yifang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A simple View providing a render callback to other classes.
 */
public class OverlayView extends View {
    private final List<DrawListener> listeners = new LinkedList<>();

    public OverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Interface defining the callback for client classes.
     */
    public interface DrawListener {
        void afterDraw(final Canvas canvas);
    }

    public void addListener(final DrawListener listener) {
        // Duplicates are allowed, so adding the same listener twice calls it twice per draw.
        listeners.add(listener);
    }

    @Override
    public synchronized void draw(final Canvas canvas) {
        super.draw(canvas);
        // Every listener gets the same canvas, so later listeners draw on top of earlier ones.
        for (final DrawListener listener : listeners) {
            listener.afterDraw(canvas);
        }
    }
}
