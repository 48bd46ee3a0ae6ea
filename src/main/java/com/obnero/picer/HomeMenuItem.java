/*
 * An immutable pair of an image resource id and a title. Both are set once in the constructor and
 * only read afterwards through the getters.
 */
package com.obnero.picer;

/**
 * One tool on the home screen: its picture and its title.
 */
public class HomeMenuItem {
    private final int imageResource;
    private final String title;

    public HomeMenuItem(int imageResource, String title) {
        this.imageResource = imageResource;
        this.title = title;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }
}
