/*
 * Single-method callback that carries the entered text as a String.
 */
package com.obnero.picer;

/**
 * Receives the text confirmed in an {@link InputDialog}.
 */
public interface DialogListener {
    void onConfirm(String text);
}
