package com.obnero.picer;

/** Marker interface for callbacks. */
public interface BaseCallback {}
