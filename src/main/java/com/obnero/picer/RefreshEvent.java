package com.obnero.picer;

/**
 * Posted on EventBus when saved works changed on disk; lists of works reload.
 */
public class RefreshEvent {
}
