package com.obnero.picer;

/**
 * The close handle of an overlay was tapped.
 */
public interface OnCloseListener {
    void onClose();
}
