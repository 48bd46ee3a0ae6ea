/*
 * Declares no members of its own beyond those of BaseCallback.
 */
package com.obnero.picer;

public interface PicerCallback extends BaseCallback {}
