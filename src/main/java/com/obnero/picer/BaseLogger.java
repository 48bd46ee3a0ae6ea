package com.obnero.picer;

/** Marker interface for loggers. */
public interface BaseLogger {}
