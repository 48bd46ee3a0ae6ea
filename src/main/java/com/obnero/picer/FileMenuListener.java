/*
 * One method per menu action; none takes arguments or returns a value.
 */
package com.obnero.picer;

/**
 * The choices of the file menu ({@link FileMenuDialog}).
 */
public interface FileMenuListener {
    void open();

    void share();

    void delete();

    void rename();
}
