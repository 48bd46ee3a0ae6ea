package com.obnero.picer;

/**
 * Declares nothing beyond what BaseLogger already declares.
 */
public interface PicerLogger extends BaseLogger {
    // marker interface.
}
