/*
 * Single-method callback; false means the press was not consumed.
 */
package com.obnero.picer;

/**
 * Handles a back press; true when it is consumed.
 */
public interface BackPressHandler {
    boolean handleBack();
}
