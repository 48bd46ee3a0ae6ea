package com.obnero.picer;

/**
 * Receives the path of a tapped picture.
 */
public interface PicSelectSubject {
    void onNext(String path);
}
