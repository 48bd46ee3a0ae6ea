package com.obnero.picer;

/** Marker interface for what a TypedMarker renders. */
public interface Renderable {}
