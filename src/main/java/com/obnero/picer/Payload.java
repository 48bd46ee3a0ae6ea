package com.obnero.picer;

/** A value that a Wrapper may carry. */
public interface Payload {}
