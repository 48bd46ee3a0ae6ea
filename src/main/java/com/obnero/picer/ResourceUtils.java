package com.obnero.picer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 资源读取
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Reads a raw resource as text in the given encoding.
     */
    public static String readRaw(int rawId, String encoding) throws IOException {
        InputStream in = App.getContext().getResources().openRawResource(rawId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(encoding);
        } finally {
            in.close();
        }
    }
}
