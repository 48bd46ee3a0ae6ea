/*
 * Starts the launcher activity with Robolectric's native graphics, draws the whole decor view into
 * an ARGB bitmap and saves it as a PNG under target.
 */
package com.obnero.picer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command (mvn -Pstart test): launches the launcher activity as a user would
 * and writes a picture of its screen to target/start.png. Native graphics, x86 only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view has its size only after setup and idling have laid it out; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory, and the target directory must
        // already exist or the stream cannot be opened.
        File out = new File(System.getProperty("user.dir"), "target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out);
    }
}
