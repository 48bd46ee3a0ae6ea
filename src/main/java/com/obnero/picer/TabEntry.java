/*
 * Plain holder that links a tab's position and tag to its Fragment.
 */
package com.obnero.picer;

import androidx.fragment.app.Fragment;

public class TabEntry {
    public int index;//位置
    public String tag;
    public Fragment fragment;

    public TabEntry() {}

    public TabEntry(String tag, Fragment fragment) {
        this();
        this.tag = tag;
        this.fragment = fragment;
    }

    public TabEntry(int index, String tag, Fragment fragment) {
        // Goes through the two-argument constructor, then sets index, which otherwise stays 0.
        this(tag, fragment);
        this.index = index;
    }
}
