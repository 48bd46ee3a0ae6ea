/*
 * Static path and folder helpers built on java.io.File: name splitting, image detection, listing,
 * recursive delete and rename. Empty or null paths are treated as missing rather than throwing.
 */
package com.obnero.picer;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * File helpers on paths.
 */
public class FileOps {
    /**
     * Compared in lower case, so "C.JPG" counts as an image.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "gif");

    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return IMAGE_EXTENSIONS.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    /**
     * The name without folder and without extension: "/a/b/c.jpg" gives "c".
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot whole, so ".nomedia" stays ".nomedia";
        // "a.tar.gz" gives "a.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension without the dot, as written: "/a/b/c.jpg" gives "jpg"; "" when there is none.
     */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) return "";
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the part after the final dot: "a.tar.gz" gives "gz", and ".nomedia" has none. This
        // never returns null.
        return dot > 0 ? name.substring(dot + 1) : "";
    }

    public static String getExtension(File file) {
        // Passes only the name, which has no folder part, so the same dot rules apply.
        return file == null ? "" : getExtension(file.getName());
    }

    /**
     * The files under path that the filter accepts; with recursive, those of every subfolder too.
     * The filter is also asked about folders; folders it accepts are listed, not entered twice.
     */
    public static List<File> listFiles(String path, FileFilter filter, boolean recursive) {
        List<File> result = new ArrayList<>();
        if (!isDirectory(path)) return result;
        collect(new File(path), filter, recursive, result);
        return result;
    }

    private static void collect(File dir, FileFilter filter, boolean recursive, List<File> result) {
        File[] children = dir.listFiles();
        // listFiles gives null for a folder it cannot list, which is then skipped silently.
        if (children == null) return;
        for (File child : children) {
            if (filter == null || filter.accept(child)) result.add(child);
            // Folders are entered whether or not the filter accepted them, so a filter for images
            // still reaches images deep inside. The order follows listFiles and is not sorted.
            if (recursive && child.isDirectory()) collect(child, filter, true, result);
        }
    }

    public static boolean isDirectory(String path) {
        return !TextUtils.isEmpty(path) && isDirectory(new File(path));
    }

    public static boolean isDirectory(File file) {
        return file != null && file.isDirectory();
    }

    public static boolean isFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean isHidden(File file) {
        return file != null && file.isHidden();
    }

    /**
     * True only for an existing file; a folder does not count.
     */
    public static boolean exists(String path) {
        return isFile(path);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            // Children go first because File.delete fails on a non-empty folder. Their own results
            // are ignored, so a child that cannot be deleted shows up only as false for the top.
            for (File child : children) delete(child);
        }
        return file.delete();
    }

    /**
     * Renames within the same folder; false for an empty name or when the new name is taken.
     */
    public static boolean rename(String path, String newName) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(newName)) return false;
        File file = new File(path);
        if (!file.exists()) return false;
        // The target sits in the same parent folder as the source.
        File target = new File(file.getParentFile(), newName);
        // Refuses rather than overwrite an existing file or folder of that name.
        if (target.exists()) return false;
        // renameTo reports failure as false instead of throwing.
        return file.renameTo(target);
    }
}
