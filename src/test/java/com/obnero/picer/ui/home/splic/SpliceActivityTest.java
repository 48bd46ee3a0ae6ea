/*
 * Robolectric tests for SpliceActivity, which joins the picked pictures in grid, horizontal,
 * vertical or overlay mode. open writes three JPEGs at the sizes in SIZES, starts the activity as
 * the picker would and waits until all three bitmaps are decoded. mode switches fragments through
 * the bottom bar. drawn recovers where each picture was drawn by parsing the text Robolectric
 * records for a canvas. Saves land as files in CachePaths.SPLICE_DIR, which setUp empties, and
 * savedResult checks that one file and the ResultActivity hand-off. The paid flag is cleared after
 * each test.
 */
package com.obnero.picer.ui.home.splic;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.CachePaths;
import com.obnero.picer.R;
import com.obnero.picer.TestPictures;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.home.ResultActivity;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;
import com.obnero.picer.widget.SeekBarWithMark;
import com.obnero.picer.widget.puzzlayout.SquarePuzzleView;
import com.obnero.picer.widget.splice.SpliceView;
import com.xvx.sdk.payment.ui.PayUnavailableUI;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpliceActivityTest {
    /** The test pictures' sizes: wide, tall, square. */
    private static final int[][] SIZES = {{400, 200}, {200, 400}, {300, 300}};
    /**
     * Matches each drawBitmap entry in the canvas description. Its eight groups are destination x,
     * y, height and width, then the source rect's left, top, right and bottom.
     */
    private static final Pattern DRAWN = Pattern.compile(
            "at \\(([-\\d.]+),([-\\d.]+)\\) with height=([-\\d.]+) and width=([-\\d.]+) taken from Rect\\((-?\\d+), (-?\\d+) - (-?\\d+), (-?\\d+)\\)");

    private final Context context = RuntimeEnvironment.getApplication();
    private File pictures;
    private SpliceActivity activity;

    @Before
    public void setUp() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1 << 30 is 1 GiB. It is reported through the shadow ActivityManager, so any
        // available-memory check the activity makes sees ample room.
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // Old saves would break the rule that savedResult finds exactly one file.
        for (File file : saved()) file.delete();
    }

    @After
    public void tearDown() {
        OrderBeanV2.setPaid(false);
    }

    private static FileEntity entity(File file) {
        // A file Uri, with the parent folder's path standing in as the bucket.
        return new FileEntity(file.getName(), file.getAbsolutePath(), Uri.fromFile(file), file.length(),
                file.lastModified(), file.getParent());
    }

    /** SpliceActivity as the picker opens it, with the three pictures decoded. */
    private void open() throws Exception {
        ArrayList<FileEntity> data = new ArrayList<>();
        for (int i = 0; i < SIZES.length; i++) {
            // The files are named p0, p1 and p2, in SIZES order.
            data.add(entity(TestPictures.jpeg(pictures, "p" + i + ".jpg", SIZES[i][0], SIZES[i][1])));
        }
        Intent intent = new Intent(context, SpliceActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        activity = Robolectric.buildActivity(SpliceActivity.class, intent).setup().get();
        // getBitmaps fills in asynchronously, so the test waits for all three.
        await(() -> activity.getBitmaps().size() == 3);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s, idling the main looper each time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the bottom bar's item: 0 grid, 1 horizontal, 2 vertical, 3 overlay. */
    private BaseSpliceFragment mode(int position) {
        RecyclerView bar = activity.findViewById(R.id.recyclerView);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idles so the fragment transaction commits before the lookup below.
        shadowOf(getMainLooper()).idle();
        // Only the chosen item is highlighted.
        for (int i = 0; i < 4; i++) {
            TextView title = bar.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_view);
            // The highlighted item's title is drawn in #1874CD.
            assertEquals(i == position, title.getCurrentTextColor() == Color.parseColor("#1874CD"));
        }
        // Each mode's fragment is tagged "tag" plus its bar position.
        return (BaseSpliceFragment) activity.getSupportFragmentManager().findFragmentByTag("tag" + position);
    }

    /** Each picture the view draws: {x, y, height, width, src left, top, right, bottom}. */
    private static List<float[]> drawn(View view) {
        // The bitmap only gives the canvas a size; the shadow canvas records the draw calls as
        // text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<float[]> out = new ArrayList<>();
        Matcher m = DRAWN.matcher(shadowOf(canvas).getDescription());
        while (m.find()) {
            float[] cell = new float[8];
            // Groups 1 to 8 go into cell[0] to cell[7]. So cell[2] is the height, cell[3] the
            // width and cell[4] to cell[7] the source rect.
            for (int i = 0; i < 8; i++) cell[i] = Float.parseFloat(m.group(i + 1));
            out.add(cell);
        }
        return out;
    }

    private static void touch(View view, int action, float x, float y) {
        // Single-pointer events with downTime 0 and no meta state.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        // A single move step applies the whole offset at once.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static List<File> saved() {
        List<File> out = new ArrayList<>();
        // Files only; subfolders are skipped.
        File[] files = new File(CachePaths.SPLICE_DIR).listFiles(File::isFile);
        if (files != null) for (File file : files) out.add(file);
        return out;
    }

    /** The one saved picture's {width, height}, after ResultActivity was opened with type 1. */
    private int[] savedResult() throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 is what the splice save passes to ResultActivity.
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals(1, saved().size());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved().get(0).getPath(), bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    /** The title's confirm; it ignores taps within a second (wall clock) of the last. */
    private void confirm() throws InterruptedException {
        // A 1001 ms real sleep gets past the one-second guard on confirm.
        Thread.sleep(1001);
        activity.findViewById(R.id.iv_right).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void dialogChoice(int which) {
        // The latest dialog is the save choice opened by confirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void everyModeShowsThePicturesInTheirRatios() throws Exception {
        open();
        // Grid: a square of three cells, each picture centre-cropped into its own cell.
        SquarePuzzleView grid = activity.findViewById(R.id.spliceView);
        // A width above zero shows the activity was laid out.
        assertTrue(grid.getWidth() > 0);
        assertEquals(grid.getWidth(), grid.getHeight());
        List<float[]> cells = drawn(grid);
        assertEquals(3, cells.size());
        for (int i = 0; i < 3; i++) {
            float[] c = cells.get(i);
            // The source width and height of the crop.
            float srcW = c[6] - c[4];
            float srcH = c[7] - c[5];
            // A centre crop keeps the picture's full width or its full height.
            assertTrue(srcW == SIZES[i][0] || srcH == SIZES[i][1]);
            // The destination's width to height equals the crop's, so nothing is stretched.
            assertEquals(c[3] / c[2], srcW / srcH, 0.02f);
            // Equal margins left and right. For the 400 x 200 picture in a w/3 by w cell, the crop
            // is 200 tall and about 66.7 wide, so left is about 166.7 and 400 - 233.3 gives the
            // same.
            assertEquals(SIZES[i][0] - c[6], c[4], 1f);
        }

        // Side by side at one height, top to bottom at one width, each at its picture's ratio.
        for (int position = 1; position <= 2; position++) {
            // Position 1 is horizontal and position 2 is vertical.
            SpliceView view = (SpliceView) mode(position).getSpliceView();
            assertEquals(3, view.getDstRect().size());
            float along = 0;
            for (int i = 0; i < 3; i++) {
                RectF dst = view.getDstRect().get(i);
                // The whole picture is the source.
                assertEquals(new Rect(0, 0, SIZES[i][0], SIZES[i][1]), view.getSrcRect().get(i));
                assertEquals(SIZES[i][0] / (float) SIZES[i][1], dst.width() / dst.height(), 0.01f);
                // Each picture starts where the one before it ended.
                assertEquals(along, position == 1 ? dst.left : dst.top, 0.5f);
                along = position == 1 ? dst.right : dst.bottom;
                RectF first = view.getDstRect().get(0);
                // All pictures share the first one's height (horizontal) or width (vertical).
                assertEquals(position == 1 ? first.height() : first.width(), position == 1 ? dst.height() : dst.width(), 0.5f);
            }
            // The total length equals the view's size along that axis.
            assertEquals((int) along, position == 1 ? view.getWidth() : view.getHeight());
        }

        // Overlay: each slot has the first picture's ratio; the seek bar sets how much of the next shows.
        BaseSpliceFragment overlay = mode(3);
        SpliceView view = (SpliceView) overlay.getSpliceView();
        // With the 400 x 200 first picture, slot height to width is 0.5.
        float slot = view.getDstRect().get(0).height();
        assertEquals(SIZES[0][1] / (float) SIZES[0][0], slot / view.getDstRect().get(0).width(), 0.01f);
        // By default the second slot starts 20% of a slot down.
        assertEquals(0.2f * slot, view.getDstRect().get(1).top, 0.5f);
        ((SeekBarWithMark) overlay.requireView().findViewById(R.id.seekBar)).setProgress(50);
        // Progress 50 moves it to half a slot.
        assertEquals(0.5f * slot, view.getDstRect().get(1).top, 0.5f);
        // The slots start at 0, 0.5 and 1.0 slots, so the third ends at 2.0 slots.
        assertEquals(slot * 2, view.getDstRect().get(2).bottom, 0.5f);
        // The tall picture shows its bottom part at the first picture's ratio.
        assertEquals(new Rect(0, 300, 200, 400), view.getSrcRect().get(1));
    }

    @Test
    public void gridLayoutsLineDragsAndResetChangeTheCells() throws Exception {
        open();
        SquarePuzzleView grid = activity.findViewById(R.id.spliceView);
        float w = grid.getWidth();
        List<float[]> cells = drawn(grid);
        // The first layout has three columns, each w/3 wide.
        assertEquals(w / 3, cells.get(0)[3], 1f);
        // Dragging the first inner line right widens the first cell and narrows the second.
        drag(grid, w / 3, w / 2, w / 6, 0);
        // The inner line moves from w/3 to w/2, so cell 0 becomes w/2 wide and cell 1 runs from
        // w/2 to 2w/3, which is w/6 wide.
        cells = drawn(grid);
        assertEquals(w / 2, cells.get(0)[3], 1f);
        assertEquals(w / 6, cells.get(1)[3], 1f);
        assertEquals(w / 2, cells.get(1)[0], 1f);
        // A drag past the next line is refused: the line stays inside its neighbours.
        drag(grid, w / 2, w / 2, w / 3, 0);
        // This drag would reach 5w/6, past the next line at 2w/3, so the width stays w/2.
        assertEquals(w / 2, drawn(grid).get(0)[3], 1f);

        // The layout [1, 2]: one full row above two cells.
        RecyclerView layouts = activity.findViewById(R.id.recycler_view);
        // Position 2 in the layout list is [1, 2].
        layouts.findViewHolderForAdapterPosition(2).itemView.performClick();
        cells = drawn(grid);
        assertEquals(3, cells.size());
        // The first cell is full width and half height, and the third starts at (w/2, w/2).
        assertEquals(w, cells.get(0)[3], 1f);
        assertEquals(w / 2, cells.get(0)[2], 1f);
        assertEquals(w / 2, cells.get(2)[0], 1f);
        assertEquals(w / 2, cells.get(2)[1], 1f);

        // Choosing the grid mode again goes back to the first layout.
        mode(0);
        cells = drawn(grid);
        for (int i = 0; i < 3; i++) {
            assertEquals(w * i / 3, cells.get(i)[0], 1f);
            // Every cell is full height again, back to three columns.
            assertEquals(w, cells.get(i)[2], 1f);
        }
    }

    @Test
    public void aTappedCellTakesTheChosenPicture() throws Exception {
        open();
        SquarePuzzleView grid = activity.findViewById(R.id.spliceView);
        float w = grid.getWidth();
        // A down and an up at the centre with no move is a tap on the middle cell, index 1.
        touch(grid, MotionEvent.ACTION_DOWN, w / 2, w / 2);
        touch(grid, MotionEvent.ACTION_UP, w / 2, w / 2);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChoosePicActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is asked for one picture (maxChoose 1) to replace cell index 1, with request
        // code 1.
        assertEquals(1, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("maxChoose", 0));
        assertEquals(1, pick.intent.getIntExtra("index", -1));

        // The picker returns the pick the way it does when started for a result.
        ArrayList<FileEntity> data = new ArrayList<>();
        // A 600 x 150 picture, ratio 4.
        File wide = TestPictures.jpeg(pictures, "p3.jpg", 600, 150);
        data.add(entity(wide));
        Intent result = new Intent().putParcelableArrayListExtra("data", data).putExtra("index", 1);
        // Replays the picker's result, keyed by the same intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        // Waits until bitmap 1 is the new 600-wide picture.
        await(() -> activity.getBitmaps().get(1).getWidth() == 600);
        List<float[]> cells = drawn(grid);
        // The middle cell now crops the new picture (its full height, 150); the others keep theirs.
        assertEquals(150, cells.get(1)[7] - cells.get(1)[5], 0f);
        // Cell 0 still crops the wide picture at its full 200 height.
        assertEquals(SIZES[0][1], cells.get(0)[7] - cells.get(0)[5], 0f);

        // The other modes show it as well, and their full-size save reads its file.
        BaseSpliceFragment horizontal = mode(1);
        RectF dst = ((SpliceView) horizontal.getSpliceView()).getDstRect().get(1);
        // 600 / 150 gives a ratio of 4.
        assertEquals(4f, dst.width() / dst.height(), 0.01f);
        // getPaths now gives the new file, which the full-size save reads.
        assertEquals(wide.getAbsolutePath(), horizontal.getPaths().get(1));
    }

    @Test
    public void savesGoToTheResultScreen() throws Exception {
        open();
        // Grid: saved at once, as shown.
        View grid = activity.findViewById(R.id.spliceView);
        // Grid mode saves straight away, with no dialog.
        confirm();
        assertArrayEquals(new int[]{grid.getWidth(), grid.getHeight()}, savedResult());
        // Deleted so the next savedResult finds exactly one file.
        saved().get(0).delete();

        // Vertical, free choice: saved as shown.
        View vertical = mode(2).getSpliceView();
        confirm();
        // NEGATIVE is the free choice, saved at the view's size.
        dialogChoice(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals(new int[]{vertical.getWidth(), vertical.getHeight()}, savedResult());
        saved().get(0).delete();

        // Horizontal, VIP choice unpaid: the purchase screen, nothing saved.
        mode(1);
        confirm();
        // POSITIVE is the VIP choice.
        dialogChoice(AlertDialog.BUTTON_POSITIVE);
        assertEquals(PayUnavailableUI.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the purchase screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(saved().isEmpty());

        // Paid: rendered again from the originals, the tall one at its own 200 x 400.
        OrderBeanV2.setPaid(true);
        confirm();
        dialogChoice(AlertDialog.BUTTON_POSITIVE);
        // Scaled to the common height of 400, the widths are 800, 200 and 400, which sum to 1400.
        assertArrayEquals(new int[]{1400, 400}, savedResult());
    }

    @Test
    public void withoutDataItSaysSoAndCloses() {
        // The intent carries no "data" extra.
        activity = Robolectric.buildActivity(SpliceActivity.class, new Intent(context, SpliceActivity.class))
                .setup().get();
        // Idles so the toast and the finish take effect.
        shadowOf(getMainLooper()).idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The activity toasts its init-error message and finishes.
        assertEquals("初始化有误", message.getText().toString());
        assertTrue(activity.isFinishing());
    }
}
