/*
 * Reports the current width and height of the content, each through its own getter.
 */
package com.obnero.picer;

/**
 * 提供拼接内容的当前尺寸.
 */
public interface SizeProvider {
    int getContentWidth();

    int getContentHeight();
}
