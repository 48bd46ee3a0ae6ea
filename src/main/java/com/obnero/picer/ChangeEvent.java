package com.obnero.picer;

/**
 * What a {@link ResultCallback} receives: the thing that changed (the refresh layout passes
 * itself).
 */
public interface ChangeEvent {
}
