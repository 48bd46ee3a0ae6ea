package com.obnero.picer;

/**
 * The app's private files folder.
 */
public class PathProvider {
    public static String getBasePath() {
        return App.getContext().getFilesDir().getAbsolutePath();
    }
}
