/*
 * Returns a constant folder name, with no separators and no storage root.
 */
package com.obnero.picer;

/**
 * The app's folder under the storage root.
 */
public class AppDirNames {
    public static String getAppDirName() {
        return "Picer";
    }
}
