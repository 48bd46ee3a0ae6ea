/*
 * Lists the font files under assets/fonts and turns them into picker items and Typefaces.
 * getTypeface accepts either a name or an asset path, and each loaded typeface is kept by asset
 * path, for the life of the process, in a map guarded by the instance lock.
 */
package com.obnero.picer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The fonts shipped in assets/fonts, and their typefaces.
 */
public class FontManager {
    private static final String DIR = "fonts";
    private static final String DEFAULT_NAME = "默认";
    private static final FontManager INSTANCE = new FontManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    /**
     * An empty item, the system default, each shipped font by file name (without extension), and
     * another empty item, so that every real font can be scrolled to the middle.
     */
    public ArrayList<StyleItem> getFontItems(Context context) {
        ArrayList<StyleItem> items = new ArrayList<>();
        items.add(new StyleItem("", ""));
        items.add(new StyleItem(DEFAULT_NAME, ""));
        for (String file : listFonts(context)) {
            // The extension check in listFonts guarantees a dot, so lastIndexOf never returns -1
            // here; "b.ttf" becomes the name "b" with the path "fonts/b.ttf".
            items.add(new StyleItem(file.substring(0, file.lastIndexOf('.')), DIR + "/" + file));
        }
        items.add(new StyleItem("", ""));
        return items;
    }

    /**
     * The typeface of a font given by its asset path or its name; the default typeface for an
     * empty or unknown one.
     */
    public synchronized Typeface getTypeface(Context context, String nameOrPath) {
        // A slash marks a path. An empty string also passes through as a path and falls to the
        // default below.
        String path = TextUtils.isEmpty(nameOrPath) || nameOrPath.contains("/") ? nameOrPath : null;
        if (path == null) {
            for (String file : listFonts(context)) {
                // There is no break, so when two files share a name, such as "a.otf" and "a.ttf",
                // the later one in sorted order wins.
                if (file.substring(0, file.lastIndexOf('.')).equals(nameOrPath)) path = DIR + "/" + file;
            }
        }
        if (TextUtils.isEmpty(path)) return Typeface.DEFAULT;
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                // The failure is cached too, so a broken font is not retried on every call.
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(path, typeface);
        }
        return typeface;
    }

    private static String[] listFonts(Context context) {
        ArrayList<String> fonts = new ArrayList<>();
        try {
            String[] files = context.getAssets().list(DIR);
            if (files != null) {
                // Sorted so the picker order is stable and follows the file names; the extension
                // test below ignores case, so "Font.TTF" is included.
                Arrays.sort(files);
                for (String file : files) {
                    String lower = file.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) fonts.add(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts.toArray(new String[0]);
    }
}
