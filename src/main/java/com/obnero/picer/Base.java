package com.obnero.picer;

/** Open base class of StringCollector. */
public class Base {}
