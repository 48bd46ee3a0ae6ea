/*
 * Tests the works library, MyProduction, and NinePicShowActivity against real files under
 * CachePaths. Each test starts from a wiped root that holds a splice picture, a text picture and a
 * cut folder of nine pieces with staggered modification times. It opens the library through the
 * home screen's fourth tool. The helpers lay the list out on a fixed screen, read row names and
 * toasts, space taps past the rows' tap filter, and poll the main looper until covers and lists
 * arrive.
 */
package com.obnero.picer.ui;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.CachePaths;
import com.obnero.picer.DensityUtils;
import com.obnero.picer.FileOps;
import com.obnero.picer.R;
import com.obnero.picer.TestPictures;
import com.obnero.picer.ui.file.NinePicShowActivity;
import com.obnero.picer.ui.home.HomeFragmentTest;
import com.xvx.sdk.payment.ui.PayUnavailableUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The works library: MyProduction and the nine pieces of a cut folder. */
@RunWith(RobolectricTestRunner.class)
public class MyProductionTest {
    private static final String SPLICE = "IMG_20240101_100000_000";
    private static final String CUT = "IMG_20240102_100000_000";
    private static final String TEXT = "IMG_20240103_100000_000";
    private File splice;
    private File text;
    private File cut;

    /** Works as the savers name them: splice oldest, then the cut folder, text newest. */
    @Before
    public void makeWorks() throws Exception {
        FileOps.delete(CachePaths.ROOT_DIR);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The shadowed ActivityManager reports 1L << 30 bytes, 1 GiB, of available memory.
        memory.availMem = 1L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        long t = 1_700_000_000_000L;
        splice = TestPictures.jpeg(new File(CachePaths.SPLICE_DIR), SPLICE + ".jpg", 60, 40);
        text = TestPictures.jpeg(new File(CachePaths.TEXT_DIR), TEXT + ".jpg", 60, 40);
        cut = new File(CachePaths.CROP_DIR, CUT);
        for (int n = 9; n >= 1; n--) TestPictures.jpeg(cut, CUT + "_0" + n, 20, 20);
        // A plain file beside the cut folders is no work.
        new File(CachePaths.CROP_DIR, "notes.txt").createNewFile();
        // The times are a minute apart, so newest first the list reads text, cut, splice. The
        // folder's time is set only after its pieces are written, because adding files to a folder
        // changes its modification time.
        splice.setLastModified(t);
        cut.setLastModified(t + 60_000);
        text.setLastModified(t + 120_000);
    }

    @After
    public void cleanUp() {
        FileOps.delete(CachePaths.ROOT_DIR);
    }

    @Test
    public void listsWorksNewestFirstWithTheGridCoverAndOpensTheFolderToItsNinePieces() throws Exception {
        MyProduction works = open();
        assertEquals(List.of(TEXT, CUT, SPLICE), names(works));
        ImageView picture = list(works).getChildAt(0).findViewById(R.id.iv_cover);
        // The text work is a single picture whose cover bitmap is 72 dp wide once loaded; width
        // returns -1 until then.
        idleUntil(() -> width(picture.getDrawable()) == DensityUtils.dp2px(72f));

        ImageView cover = list(works).getChildAt(1).findViewById(R.id.iv_cover);
        // The cut folder's cover is a composed grid 45 dp wide.
        idleUntil(() -> width(cover.getDrawable()) == DensityUtils.dp2px(45f));
        // Each of the nine cells shows its piece: red on the left, blue on the right.
        Bitmap grid = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        int gap = DensityUtils.dp2px(1f);
        // Three cells and two gaps fill the width: a 45 px grid with 1 px gaps gives cells of (45
        // - 2) / 3 = 14 px.
        int cell = (grid.getWidth() - 2 * gap) / 3;
        for (int i = 0; i < 9; i++) {
            // x is the left edge of column i % 3 and y the middle of row i / 3. With 14 px cells,
            // piece 5 gives x = 2 * 15 = 30 and y = 15 + 7 = 22.
            int x = i % 3 * (cell + gap);
            int y = i / 3 * (cell + gap) + cell / 2;
            // Sampling at a quarter and at three quarters of the cell stays clear of the red-blue
            // split, where JPEG and scaling blur colours. The thresholds allow for the remaining
            // drift.
            int left = grid.getPixel(x + cell / 4, y);
            int right = grid.getPixel(x + cell * 3 / 4, y);
            assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
            assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
        }

        tap(cover);
        Intent next = shadowOf(works).getNextStartedActivity();
        assertEquals(NinePicShowActivity.class.getName(), next.getComponent().getClassName());
        NinePicShowActivity nine = Robolectric.buildActivity(NinePicShowActivity.class, next).setup().get();
        RecyclerView pieces = list(nine);
        assertEquals(9, pieces.getChildCount());

        // A piece's menu: delete drops it from the disk and the grid.
        tap(pieces.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        confirmDelete();
        // cut.list() counts the files left on disk, 9 down to 8, and the fresh layout shows one
        // cell fewer.
        assertEquals(8, cut.list().length);
        assertEquals(8, list(nine).getChildCount());

        // A renamed piece stays in the grid under its new name, so its menu still acts on it.
        tap(pieces.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("封面");
        tap(input.findViewById(R.id.btn_confirm));
        // The rename reports through a toast, so the test polls for it before checking the disk.
        idleUntil(() -> toast().equals("修改成功"));
        assertTrue(new File(cut, "封面").isFile());
        // The fresh layout puts the renamed piece first. Deleting it leaves 7 files, which shows
        // the menu acted on the file under its new name.
        tap(list(nine).getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        confirmDelete();
        assertEquals(7, cut.list().length);
    }

    @Test
    public void menuSendsUnpaidShareToPurchaseDeletesAndRenamesKeepingTheExtension() throws Exception {
        MyProduction works = open();

        // No payment is set in this test, so sharing starts the purchase screen.
        menu(works, 0, R.id.tv_share);
        assertEquals(PayUnavailableUI.class.getName(),
                shadowOf(works).getNextStartedActivity().getComponent().getClassName());

        menu(works, 0, R.id.tv_delete);
        confirmDelete();
        assertFalse(text.exists());
        // Row 0 was the text work; after it is deleted the list reloads to the cut folder and the
        // splice.
        idleUntil(() -> names(works).equals(List.of(CUT, SPLICE)));

        menu(works, 1, R.id.tv_rename);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText field = input.findViewById(R.id.et_input);
        // Row 1 is now the splice, and the field is filled with its name without the .jpg
        // extension.
        assertEquals(SPLICE, field.getText().toString());
        // A name of spaces alone is refused: a toast shows, the dialog stays open and the file is
        // untouched.
        field.setText("  ");
        tap(input.findViewById(R.id.btn_confirm));
        assertEquals("请输入文件名", toast());
        assertTrue(input.isShowing());
        assertTrue(splice.exists());

        field.setText("旅行");
        tap(input.findViewById(R.id.btn_confirm));
        assertFalse(splice.exists());
        // The typed name gets the old extension back, so 旅行 becomes 旅行.jpg in the splice folder.
        assertTrue(new File(CachePaths.SPLICE_DIR, "旅行.jpg").isFile());
        idleUntil(() -> names(works).equals(List.of(CUT, "旅行")));
    }

    /** The works library as a user opens it: the home screen's fourth cell, storage granted. */
    private static MyProduction open() throws Exception {
        // openTool grants storage, taps the fourth home cell and returns the intent that tap
        // recorded.
        Intent intent = HomeFragmentTest.openTool(3);
        MyProduction works = Robolectric.buildActivity(MyProduction.class, intent).setup().get();
        // Waits until all three works have loaded.
        idleUntil(() -> names(works).size() == 3);
        return works;
    }

    /** Taps "more" on a row and picks a menu item. */
    private static void menu(MyProduction works, int row, int item) throws Exception {
        tap(list(works).getChildAt(row).findViewById(R.id.iv_more));
        tap(ShadowDialog.getLatestDialog().findViewById(item));
    }

    private static void confirmDelete() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms, then drains the looper so the deletion's result shows, and requires the
        // success toast each time.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("删除成功", toast());
    }

    /** The list laid out on a 1080 x 1920 screen. */
    private static RecyclerView list(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is measured and laid out on every call, so its children reflect the adapter's
        // latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> names(MyProduction works) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(works);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static int width(Drawable drawable) {
        // Returns -1 for a null or non-bitmap drawable, so a width comparison fails while no
        // loaded bitmap is shown.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The rows drop taps closer than 200 ms to the last one. */
    private static void tap(View view) throws InterruptedException {
        // 250 ms clears the 200 ms window, at the cost of a quarter second per tap.
        Thread.sleep(250);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until background work has delivered its result. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 rounds of 10 ms, about ten seconds; the final assertion then fails
        // the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
