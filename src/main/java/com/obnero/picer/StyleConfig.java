/*
 * Supplies fixed menu entries and color lists: two menu lists, a 54-color palette, and two padded
 * copies of that palette. Every getter builds a new list on each call, so callers may modify what
 * they receive without affecting later calls. Access goes through one shared instance from
 * getInstance, and the object holds no per-instance data of its own.
 */
package com.obnero.picer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class StyleConfig {
    /**
     * Filled from SingletonHolder on the first getInstance call. Class initialization of the
     * holder already creates the object exactly once, so the locked check only guards the copy
     * into this field.
     */
    private static StyleConfig instance;

    public static StyleConfig getInstance() {
        if (null == instance) {
            synchronized (StyleConfig.class) {
                if (null == instance) {
                    instance = SingletonHolder.instance;
                }
            }
        }
        return instance;
    }

    /**
     * The holder is loaded on first access to its field, so the StyleConfig is built lazily, when
     * getInstance first runs.
     */
    static class SingletonHolder {
        public static final StyleConfig instance = new StyleConfig();
    }

    /**
     * 菜单数据
     */
    public ArrayList<MenuItem> getLayoutItems() {

        // Four layout entries in a fixed order, each pairing a label with a vector drawable
        // resource.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("网格", R.drawable.svg_grid));
        items.add(new MenuItem("横图", R.drawable.svg_horizontal));
        items.add(new MenuItem("竖图", R.drawable.svg_vertical));
        items.add(new MenuItem("重叠", R.drawable.svg_overlay));

        return items;
    }

    /**
     * 菜单数据2
     */
    public ArrayList<MenuItem> getEffectItems() {

        // Five effect entries, in the same form as the layout menu.
        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("字体", R.drawable.svg_ziti));
        items.add(new MenuItem("颜色", R.drawable.svg_yanse));
        items.add(new MenuItem("描边", R.drawable.svg_miaobian));
        items.add(new MenuItem("不透明度", R.drawable.svg_toumingdu));
        items.add(new MenuItem("阴影", R.drawable.svg_yingyin));

        return items;
    }

    /**
     * 颜色模板，前后各有4个空元素。
     */
    public ArrayList<StyleItem> getColorItems(int type) {

        // The layout is 4 padding items, the 54 palette colors, then 4 more padding items, 62 in
        // all. Palette index i sits at list position i + 4, so palette index 0 is at position 4
        // and the last, 53, is at position 57.
        ArrayList<StyleItem> items = new ArrayList<>();
        items.addAll(getPaddingItems(type));

        for (Integer color : getPaletteColors()) {
            items.add(new StyleItem(type, color));
        }

        items.addAll(getPaddingItems(type));

        return items;
    }

    /**
     * Padding items use the string-color constructor and carry the same type as the real entries
     * around them.
     */
    private ArrayList<StyleItem> getPaddingItems(int type) {
        ArrayList<StyleItem> items = new ArrayList<>();
        items.add(new StyleItem(type, "#00000000"));
        items.add(new StyleItem(type, "#00000000"));
        items.add(new StyleItem(type, "#00000000"));
        items.add(new StyleItem(type, "#00000000"));

        return items;
    }

    /**
     * 颜色列表，前后各有4个透明元素。
     */
    public ArrayList<ColorItem> getBorderColors() {

        // Same 4 + 54 + 4 layout as getColorItems, but each value is parsed to an int and wrapped
        // in a ColorItem.
        ArrayList<ColorItem> items = new ArrayList<>();
        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));

        for (Integer color : getPaletteColors()) {
            items.add(new ColorItem(color));
        }

        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));
        items.add(new ColorItem(Color.parseColor("#00000000")));

        return items;
    }

    /**
     * Palette of 54 colors. Order matters, because both padded lists place each color at its index
     * plus 4. Color.parseColor with a six-digit #RRGGBB string yields a fully opaque color int.
     */
    public ArrayList<Integer> getPaletteColors() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(Color.parseColor("#FF0000"));
        items.add(Color.parseColor("#FF7F00"));
        items.add(Color.parseColor("#FFFF00"));
        items.add(Color.parseColor("#00FF00"));
        items.add(Color.parseColor("#00FFFF"));
        items.add(Color.parseColor("#0000FF"));
        items.add(Color.parseColor("#8B00FF"));
        items.add(Color.parseColor("#FFFFFF"));

        // The blank lines between groups have no effect; the result is one flat sequence.
        items.add(Color.parseColor("#000000"));
        items.add(Color.parseColor("#3B3835"));
        items.add(Color.parseColor("#807064"));
        items.add(Color.parseColor("#95826E"));
        items.add(Color.parseColor("#9FA6A1"));
        items.add(Color.parseColor("#F2F2F2"));

        items.add(Color.parseColor("#202343"));
        items.add(Color.parseColor("#6E3370"));
        items.add(Color.parseColor("#CF5D7A"));
        items.add(Color.parseColor("#8E9CC9"));
        items.add(Color.parseColor("#F7F3F7"));

        items.add(Color.parseColor("#C19454"));
        items.add(Color.parseColor("#B46050"));
        items.add(Color.parseColor("#84C6CD"));
        items.add(Color.parseColor("#328291"));
        items.add(Color.parseColor("#E3EBED"));

        items.add(Color.parseColor("#F9B313"));
        items.add(Color.parseColor("#FE2A5C"));
        items.add(Color.parseColor("#FF4836"));
        items.add(Color.parseColor("#4A53CD"));
        items.add(Color.parseColor("#2831A5"));

        items.add(Color.parseColor("#FFF2D0"));
        items.add(Color.parseColor("#F6BABA"));
        items.add(Color.parseColor("#F69522"));
        items.add(Color.parseColor("#FF6A5D"));
        items.add(Color.parseColor("#EEE5E4"));
        items.add(Color.parseColor("#EC9C94"));
        items.add(Color.parseColor("#95A5B0"));
        items.add(Color.parseColor("#FB6259"));
        items.add(Color.parseColor("#0B465D"));
        items.add(Color.parseColor("#F0EBEB"));

        items.add(Color.parseColor("#171A1E"));
        items.add(Color.parseColor("#2E17A0"));
        items.add(Color.parseColor("#452CD8"));
        items.add(Color.parseColor("#F65707"));

        items.add(Color.parseColor("#9C97D7"));
        items.add(Color.parseColor("#251333"));
        items.add(Color.parseColor("#FFC600"));
        items.add(Color.parseColor("#FF6900"));
        items.add(Color.parseColor("#EB1A08"));
        items.add(Color.parseColor("#00B1C9"));
        items.add(Color.parseColor("#F6E0D5"));
        items.add(Color.parseColor("#291146"));
        items.add(Color.parseColor("#24A2BF"));

        items.add(Color.parseColor("#9391A4"));
        items.add(Color.parseColor("#DE984A"));

        return items;
    }
}
