/*
 * Compresses and decompresses whole byte arrays in memory with the GZIP format, copying through a
 * 4096-byte buffer in both directions. Each method opens its streams inside try, and the finally
 * block closes every stream that was created. Any close error is swallowed there, so only failures
 * from the copy itself propagate as IOException.
 */
package com.obnero.picer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * gzip 压缩
     */
    public static byte[] compress(byte[] bytes) throws IOException {
        GZIPOutputStream gzip = null;
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            in = new ByteArrayInputStream(bytes);
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);

            byte[] buffer = new byte[4096];
            int read = 0;
            while ((read = in.read(buffer)) != -1) {
                gzip.write(buffer, 0, read);
            }
            // finish writes the remaining deflate data and the GZIP trailer into out, so reading
            // out before this would return a truncated stream. Empty input still yields a header
            // and trailer.
            gzip.flush();
            gzip.finish();

            return out.toByteArray();

        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }

            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }

            try {
                if (gzip != null) gzip.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * gzip 解压缩
     */
    public static byte[] decompress(byte[] bytes) throws IOException {
        GZIPInputStream gzip = null;
        ByteArrayInputStream byteInput = null;
        ByteArrayOutputStream byteOutput = null;

        try {
            byteInput = new ByteArrayInputStream(bytes);
            // The constructor reads the GZIP header at once, so input without a valid header fails
            // here with an IOException.
            gzip = new GZIPInputStream(byteInput);

            byte[] buffer = new byte[4096];
            byteOutput = new ByteArrayOutputStream();
            int read = 0;
            while ((read = gzip.read(buffer, 0, buffer.length)) != -1) {
                byteOutput.write(buffer, 0, read);
            }
            byteOutput.flush();
            // The parameter is reused to hold the decompressed result, which is returned after the
            // streams are closed.
            bytes = byteOutput.toByteArray();

        } finally {
            try {
                if (byteOutput != null) byteOutput.close();
            } catch (Exception ignored) {
            }
            try {
                if (gzip != null) gzip.close();
            } catch (Exception ignored) {
            }
            try {
                if (byteInput != null) byteInput.close();
            } catch (Exception ignored) {
            }
        }

        return bytes;
    }
}
