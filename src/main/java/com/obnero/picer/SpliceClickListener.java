/*
 * Callback that a splice bottom menu calls with the position of the tapped item.
 */
package com.obnero.picer;

/**
 * 拼接底部菜单的点击, 按位置回调.
 */
public interface SpliceClickListener {
    void onItemClick(int position);
}
