/*
 * Tests adding text to a picture through four flows. The first is AddTextActivity's name dialog,
 * and the second is EditTextActivity's bottom panel changing the DragZoomView overlay's paints.
 * The third is the overlay frame when it is resized, and the fourth is saving as a paying or a
 * non-paying user. A 1200 x 900 JPEG in a temporary folder is the source, and saved() lists
 * CachePaths.TEXT_DIR, which setUp empties so tests can count new saves. OrderBeanV2's paid flag
 * is static, so tearDown clears it after every test. editor() opens the editor and waits for its
 * asynchronously filled lists before any tool is touched.
 */
package com.obnero.picer.ui.home.addtext;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.CachePaths;
import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.TestPictures;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.home.ResultActivity;
import com.obnero.picer.widget.DragZoomView;
import com.xvx.sdk.payment.ui.PayUnavailableUI;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File picture;
    private final File textDir = new File(CachePaths.TEXT_DIR);

    @Before
    public void setUp() throws Exception {
        // The save test checks that the output keeps these bounds, 1200 x 900.
        picture = TestPictures.jpeg(temp.getRoot(), "p.jpg", 1200, 900);
        for (File f : saved()) f.delete();
    }

    @After
    public void tearDown() {
        OrderBeanV2.setPaid(false);
    }

    private File[] saved() {
        File[] files = textDir.listFiles();
        // listFiles gives null when the folder does not exist yet, which is read here as no saves.
        return files == null ? new File[0] : files;
    }

    /** Background work ends, then the main looper delivers its result. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 rounds of 20 ms, about two seconds, before the final assertion fails
        // the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theDialogKeepsAnEmptyTextAndHandsATextToTheEditor() {
        ArrayList<FileEntity> data = new ArrayList<>();
        // The one picked picture, handed over in the data list.
        data.add(new FileEntity("p.jpg", picture.getPath(), null, picture.length(), picture.lastModified(), "temp"));
        Intent intent = new Intent().putParcelableArrayListExtra("data", data);
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        // The name dialog shows as soon as the activity is set up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText input = dialog.findViewById(R.id.et_input);

        // Whitespace alone is refused: a toast shows, the dialog stays open and no editor starts.
        input.setText("   ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("请输入文件名", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        input.setText("你好");
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        // The typed text and the picture path go to the editor, and the dialog closes along with
        // the activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("你好", next.getStringExtra("text"));
        assertEquals(picture.getPath(), next.getStringExtra("url"));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private EditTextActivity editor() throws InterruptedException {
        Intent intent = new Intent().putExtra("text", "你好").putExtra("url", picture.getPath());
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        RecyclerView bottom = activity.findViewById(R.id.recyclerView);
        // The editor is ready when the bottom panel has its five tools and the stroke colour list
        // has swatches; both fill in after setup.
        idleUntil(() -> bottom.getAdapter().getItemCount() == 5
                && ((RecyclerView) activity.findViewById(R.id.cursor_stroke_color).findViewById(R.id.recycler_view))
                .getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void clickTool(EditTextActivity activity, int index) {
        RecyclerView bottom = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified specs, and the layout to 1080 x 200 then gives the
        // tools holders to click.
        bottom.measure(0, 0);
        bottom.layout(0, 0, 1080, 200);
        bottom.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void clickSwatch(EditTextActivity activity, int cursorId, int position) {
        RecyclerView list = activity.findViewById(cursorId).findViewById(R.id.recycler_view);
        // Scrolling before the layout brings a far swatch, such as position 9, on screen so that
        // it has a holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 120);
        // No looper idle follows, so the assertions rely on the click changing the paints at once.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void seek(EditTextActivity activity, int seekBarId, int progress) {
        ((SeekBar) activity.findViewById(seekBarId).findViewById(R.id.seekBar)).setProgress(progress);
    }

    @Test
    public void theBottomPanelChangesTheOverlaysPaints() throws Exception {
        EditTextActivity activity = editor();
        RecyclerView bottom = activity.findViewById(R.id.recyclerView);
        // Opening the font tool also lays out the bottom panel, so all five titles can be read.
        clickTool(activity, 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View cell = bottom.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) cell.findViewById(R.id.text_view)).getText().toString());
        }
        assertEquals(List.of("字体", "颜色", "描边", "不透明度", "阴影"), titles);
        DragZoomView overlay = (DragZoomView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(1);
        assertEquals("你好", overlay.getText());
        // The paints are read once, so later assertions rely on the overlay changing these same
        // objects.
        Paint fill = overlay.getTextPaint();
        Paint stroke = overlay.getTextStrokePaint();

        // A single typeface instance goes onto both the fill and the stroke.
        clickSwatch(activity, R.id.cursor_font, 2);
        assertNotSame(Typeface.DEFAULT, fill.getTypeface());
        assertSame(fill.getTypeface(), stroke.getTypeface());

        clickTool(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cursor_color).getVisibility());
        clickSwatch(activity, R.id.cursor_color, 6);
        assertEquals(Color.parseColor("#FFFF00"), fill.getColor());

        clickTool(activity, 2);
        // Switching tools hides the previous cursor, and the stroke starts red before any swatch
        // is picked.
        assertEquals(View.GONE, activity.findViewById(R.id.cursor_color).getVisibility());
        assertEquals(Color.RED, stroke.getColor());
        clickSwatch(activity, R.id.cursor_stroke_color, 9);
        assertEquals(Color.parseColor("#0000FF"), stroke.getColor());
        seek(activity, R.id.seekBar_stroke, 60);
        // Progress 60 gives a stroke width of 30.
        assertEquals(30f, stroke.getStrokeWidth(), 0f);

        clickTool(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seekBar_alpha).getVisibility());
        seek(activity, R.id.seekBar_alpha, 50);
        // Progress 50 gives alpha 127, about half of 255, on both paints.
        assertEquals(127, fill.getAlpha());
        assertEquals(127, stroke.getAlpha());

        clickTool(activity, 4);
        seek(activity, R.id.seekBar_shadow_fuzzy, 30);
        seek(activity, R.id.seekBar_shadow_alpha, 50);
        // Blur progress 30 gives a shadow radius of 15, and shadow alpha 50 gives 127.
        assertEquals(15f, shadowOf(fill).getShadowRadius(), 0f);
        assertEquals(127, Color.alpha(shadowOf(stroke).getShadowColor()));
    }

    @Test
    public void theOverlayFrameFitsANewTextAndKeepsItsWidthWhenAnEdgeIsDraggedPastTheOther() throws Exception {
        EditTextActivity activity = editor();
        DragZoomView overlay = (DragZoomView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(1);
        // This is the width before the longer text, which the frame must grow to fit.
        int width = overlay.getWidth();
        overlay.setText("春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。");
        shadowOf(getMainLooper()).idle();
        assertTrue(overlay.getWidth() > width);

        width = overlay.getWidth();
        int height = overlay.getHeight();
        overlay.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
        // A twentieth of the screen width, which would be 54 px on a 1080 px screen. Touches land
        // 2 px inside it and 2 px above the middle.
        int padding = ScreenUtils.getScreenWidth() / 20;
        // The right handle dragged past the left edge, then the left handle past the right edge;
        // each is held just inside, clear of the corner icons.
        drag(overlay, width - padding - 2, height / 2 - 2, -2 * width);
        drag(overlay, padding + 2, height / 2 - 2, 2 * width);
        // Neither drag changes the frame's size.
        assertEquals(width, overlay.getWidth());
        assertEquals(height, overlay.getHeight());
    }

    private static void drag(View view, float x, float y, float dx) {
        // Down, one move by dx, then up, all at time 0, so the view sees a single jump.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private static AlertDialog confirm(EditTextActivity activity) throws InterruptedException {
        // The title bar ignores a second tap within 1000 ms of wall-clock time.
        Thread.sleep(1001);
        activity.findViewById(R.id.iv_right).performClick();
        // The title bar's right button opens a choice dialog: positive is the paid save and
        // negative the free one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void vipSaveAsksUnpaidUsersToPayAndTheFreeSaveOpensTheResult() throws Exception {
        EditTextActivity activity = editor();

        confirm(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayUnavailableUI.class.getName(), pay.getComponent().getClassName());
        // Nothing is written while the user is unpaid.
        assertEquals(0, saved().length);

        OrderBeanV2.setPaid(true);
        confirm(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving runs in the background, and the test waits for the next started activity.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, saved().length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, which must match the 1200 x 900 source.
        BitmapFactory.decodeFile(saved()[0].getPath(), options);
        assertEquals(1200, options.outWidth);
        assertEquals(900, options.outHeight);
        // Consumes that intent so the next peek waits for the free save's own start.
        shadowOf(activity).getNextStartedActivity();

        confirm(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(2, saved().length);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The free save writes a second file and opens ResultActivity with type 2.
        assertEquals(2, result.getIntExtra("type", -1));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // The result picture arrives asynchronously, so the test waits for iv10 to get a drawable.
        idleUntil(() -> ((ImageView) shown.findViewById(R.id.iv10)).getDrawable() != null);
    }
}
