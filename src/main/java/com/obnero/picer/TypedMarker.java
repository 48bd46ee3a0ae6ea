package com.obnero.picer;

/** Marker interface. */
public interface TypedMarker<T, V extends Renderable> {}
