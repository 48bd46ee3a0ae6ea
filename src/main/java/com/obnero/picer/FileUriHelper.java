/*
 * Static wrapper over FileProvider; the authority must match the provider declared in the
 * manifest.
 */
package com.obnero.picer;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content uri other apps may read, through the app's FileProvider (authority: the package name
 * + ".fileprovider").
 */
public class FileUriHelper {
    /**
     * type is the file's MIME type; the uri itself does not depend on it.
     */
    public static Uri getUri(Context context, String type, File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
