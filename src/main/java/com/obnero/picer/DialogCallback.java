/*
 * Callback with one method per dialog choice and no return values.
 */
package com.obnero.picer;

/**
 * The two choices of a save dialog: the free save (onCancel) and the VIP save (onConfirm).
 */
public interface DialogCallback {
    void onCancel();

    void onConfirm();
}
