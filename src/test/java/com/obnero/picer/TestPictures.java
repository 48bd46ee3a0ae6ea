/*
 * Paints an image split vertically into a red half and a blue half, then writes it as a JPEG with
 * the JDK's ImageIO, so tests get real files to decode and can tell the halves apart by colour.
 */
package com.obnero.picer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Real JPEG files for the tests, written with the JDK so that they do not depend on the shadows. */
public final class TestPictures {

    private TestPictures() {
    }

    /** A w x h JPEG in dir, its left half red and its right half blue. */
    public static File jpeg(File dir, String name, int w, int h) throws IOException {
        dir.mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, w / 2, h);
        g.setColor(Color.BLUE);
        // The right half takes the remainder, so a width of 5 gives 2 red columns and 3 blue ones.
        g.fillRect(w / 2, 0, w - w / 2, h);
        g.dispose();
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
