/*
 * Lets an item supply the text shown for it in a list.
 */
package com.obnero.picer;

/**
 * An item that gives its own label for a list.
 */
public interface ItemLabel {
    String getLabel();
}
