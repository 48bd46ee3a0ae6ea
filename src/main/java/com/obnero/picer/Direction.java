/*
 * Two-value enum with no behaviour; its ordinals are 0 and 1.
 */
package com.obnero.picer;

/**
 * 分割线方向.
 */
public enum Direction {
    HORIZONTAL, VERTICAL
}
