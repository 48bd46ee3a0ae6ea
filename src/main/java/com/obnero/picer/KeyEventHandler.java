/*
 * Callback that handles a key event and reports whether it used it.
 */
package com.obnero.picer;

import android.view.KeyEvent;

/**
 * Handles a key; true when the key is consumed.
 */
public interface KeyEventHandler {
    boolean handleKey(int code, KeyEvent event);
}
