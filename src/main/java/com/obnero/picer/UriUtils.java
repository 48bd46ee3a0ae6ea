package com.obnero.picer;

import android.net.Uri;

import java.io.File;

/**
 * file:// uris, for loading pictures inside the app.
 */
public class UriUtils {
    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getUriFromFile(File file) {
        return fromFile(file);
    }
}
