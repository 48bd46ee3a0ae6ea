// Stand-in for com.mylhyl.circledialog.params.ItemsParams (CircleDialog library, not available
// here): a plain holder with the fields ItemsListView reads, named as it reads them.
package com.mylhyl.circledialog.params;

import android.widget.BaseAdapter;

import com.obnero.picer.ItemsViewBinder;

public class ItemsParams {
    /** The items: an array or a List. */
    public Object items;
    /** An adapter that replaces the default one; null for the default. */
    public BaseAdapter adapter;
    /** Background colour; 0 takes the dialog's. */
    public int backgroundColor;
    /** Pressed colour; 0 takes the dialog's. */
    public int backgroundColorPress;
    /** Divider height. */
    public int dividerHeight;
    /** Item height. */
    public int itemHeight;
    /** Text size. */
    public int textSize;
    /** Text colour. */
    public int textColor;
    /** Item padding: left, top, right, bottom; null for none. */
    public int[] padding;
    /** Text gravity; 0 keeps it centred. */
    public int gravity;
    /** Runs after each item's text is set; null for none. */
    public ItemsViewBinder viewBinder;
}
