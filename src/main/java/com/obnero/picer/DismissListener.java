package com.obnero.picer;

/**
 * Handed to an item list so it can close its dialog.
 */
public interface DismissListener {
}
