package com.obnero.picer;

/**
 * SpliceView 测量后回调一次: 内容宽、高是否小于可用空间.
 */
public interface MeasureListener {
    void onMeasure(boolean narrower, boolean shorter);
}
