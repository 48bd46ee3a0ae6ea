/*
 * Callback that passes one Integer result back to its caller.
 */
package com.obnero.picer;

/**
 * Hands back one integer, e.g. the drawable id of a picked cut shape.
 */
public interface IntegerCallback {
    void onResult(Integer integer);
}
