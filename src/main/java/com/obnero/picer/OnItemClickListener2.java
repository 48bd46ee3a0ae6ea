package com.obnero.picer;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * BRVAH's item click listener under the project's name.
 */
public interface OnItemClickListener2 extends OnItemClickListener {
}
