package com.obnero.picer;

import android.os.Environment;

/**
 * The shared external storage root.
 */
public class RootDirProvider {
    public static String getRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
