package com.obnero.picer;

/**
 * One entry of a bottom menu: its title and icon drawable.
 */
public class MenuItem {
    private final String title;
    private final int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
