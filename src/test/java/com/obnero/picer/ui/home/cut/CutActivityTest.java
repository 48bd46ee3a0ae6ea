/*
 * Robolectric tests for CutActivity, which splits the picture shown in a square frame into nine
 * pieces and hands them to ResultActivity. startWithPicture writes a JPEG under external storage
 * and opens the activity with it as a single FileEntity. It then waits until the colour list, the
 * shape list and the decoded picture are all in. confirm taps save and then one of the dialog's
 * buttons. Tests find the one new save by comparing the subfolders of CachePaths.CROP_DIR before
 * and after. The storage root is pinned before each test, and the static paid flag is reset after
 * each.
 */
package com.obnero.picer.ui.home.cut;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.CachePaths;
import com.obnero.picer.R;
import com.obnero.picer.StyleConfig;
import com.obnero.picer.TestPictures;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.home.ResultActivity;
import com.xvx.sdk.payment.ui.PayUnavailableUI;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutActivityTest {

    /**
     * CachePaths keeps the storage root of the test that first loaded it, while Robolectric gives
     * each test a new one: pin the root so the saves, the picture and the file provider agree.
     */
    @Before
    public void pinStorage() {
        // The parent of ROOT_DIR becomes the storage root, so paths built from it and from
        // Environment point to the same place.
        ShadowEnvironment.setExternalStorageDirectory(new File(CachePaths.ROOT_DIR).getParentFile().toPath());
    }

    @After
    public void unpay() {
        // setPaid is static, so a true value left behind would carry into later tests.
        OrderBeanV2.setPaid(false);
    }

    /** Idles the main looper until done holds (background tasks and Glide post their results there). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds. Each round advances the looper clock 20 ms so delayed posts run, and
        // sleeps 10 ms of real time so background threads can work.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // A final idle runs anything posted during the last round before the condition is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static Set<File> cutFolders() {
        // listFiles returns null when the folder does not exist yet, and that case counts as no
        // folders.
        File[] dirs = new File(CachePaths.CROP_DIR).listFiles(File::isDirectory);
        return dirs == null ? new HashSet<>() : new HashSet<>(Arrays.asList(dirs));
    }

    /** CutActivity opened as the picker opens it, with a w x h picture, once its lists and picture are in. */
    public static CutActivity startWithPicture(int w, int h) throws Exception {
        File file = TestPictures.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM"), "cut.jpg", w, h);
        // A MediaStore-style content Uri with id 1; the FileEntity carries both this Uri and the
        // real file path.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ArrayList<FileEntity> data = new ArrayList<>();
        // The picture is named "cut" and placed in bucket "DCIM".
        data.add(new FileEntity("cut", file.getAbsolutePath(), uri, file.length(), file.lastModified(), "DCIM"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutActivity.class);
        intent.putParcelableArrayListExtra("data", data);
        CutActivity activity = Robolectric.buildActivity(CutActivity.class, intent).setup().get();
        RecyclerView shapes = activity.findViewById(R.id.recyclerView);
        // Ready once there are more than five colours, the shape at position 1 is bound and the
        // image view holds a bitmap.
        idleUntil(() -> activity.mCursorColor.getRecyclerView().getAdapter().getItemCount() > 5
                && shapes.findViewHolderForAdapterPosition(1) != null
                && activity.mImageView.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    /** Taps confirm and the dialog's button (BUTTON_NEGATIVE free, BUTTON_POSITIVE VIP). */
    public static void confirm(CutActivity activity, int button) {
        // iv_right opens the free-or-VIP dialog.
        activity.findViewById(R.id.iv_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // There is no idle here; callers wait or idle afterwards.
        dialog.getButton(button).performClick();
    }

    /** The widths of the first row's pieces and the heights of the first column's, summed. */
    static int[] sizes(List<Bitmap> pieces) {
        // Reads pieces as row-major: 0, 1, 2 form the first row and 0, 3, 6 the first column. The
        // sums must give back the whole width and height, so pixels lost in the split would show
        // up here.
        int[] size = new int[2];
        for (int i = 0; i < 3; i++) {
            size[0] += pieces.get(i).getWidth();
            size[1] += pieces.get(i * 3).getHeight();
        }
        return size;
    }

    @Test
    public void freeSaveShowsTheNinePiecesOfTheFrameAndSharesThem() throws Exception {
        // A 400 x 300 picture.
        CutActivity activity = startWithPicture(400, 300);
        // The shape (at first none) is tinted with the sixth border colour.
        assertEquals(new PorterDuffColorFilter(StyleConfig.getInstance().getBorderColors().get(5).getColor(),
                PorterDuff.Mode.SRC_ATOP), activity.mIvShape.getColorFilter());
        // mFl is the frame; the free save's pieces are measured against its on-screen size.
        int frameW = activity.mFl.getWidth();
        int frameH = activity.mFl.getHeight();
        assertEquals(frameW, frameH);

        Set<File> before = cutFolders();
        confirm(activity, DialogInterface.BUTTON_NEGATIVE);
        // peekNextStartedActivity looks without consuming, so the intent stays there for later.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Set<File> after = cutFolders();
        // Removing the earlier folders leaves only the one this save made.
        after.removeAll(before);
        assertEquals(1, after.size());
        // The new folder holds nine files.
        assertEquals(9, after.iterator().next().list().length);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        int[] ids = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9};
        List<Bitmap> pieces = new ArrayList<>();
        // Waiting for the last image view is taken to mean that all nine are in.
        idleUntil(() -> ((ImageView) result.findViewById(R.id.iv9)).getDrawable() != null);
        for (int id : ids) pieces.add(((BitmapDrawable) ((ImageView) result.findViewById(id)).getDrawable()).getBitmap());
        // Free save: the pieces add up to the frame's size on screen.
        assertEquals(frameW, sizes(pieces)[0]);
        assertEquals(frameH, sizes(pieces)[1]);

        result.findViewById(R.id.iv_share).performClick();
        // Share starts a chooser that wraps the actual send intent.
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // One stream per piece.
        assertEquals(9, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        shadowOf(getMainLooper()).idle();
        result.findViewById(R.id.iv_back).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void vipSaveUnpaidOpensThePurchaseScreenAndSavesNothing() throws Exception {
        CutActivity activity = startWithPicture(400, 300);
        Set<File> before = cutFolders();
        confirm(activity, DialogInterface.BUTTON_POSITIVE);
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayUnavailableUI.class.getName(), next.getComponent().getClassName());
        // Only the purchase screen was started, not ResultActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No new folder means nothing was saved.
        assertEquals(before, cutFolders());
    }

    @Test
    public void vipSavePaidSavesNinePiecesOfTheFullSizeExport() throws Exception {
        CutActivity activity = startWithPicture(400, 300);
        // A shape with its tint goes into the export too.
        RecyclerView shapes = activity.findViewById(R.id.recyclerView);
        // Position 1 picks a shape, which gives mIvShape a drawable.
        shapes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(activity.mIvShape.getDrawable());
        // Paid is set before confirm so the VIP path goes on to save.
        OrderBeanV2.setPaid(true);
        Set<File> before = cutFolders();
        confirm(activity, DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Set<File> after = cutFolders();
        after.removeAll(before);
        assertEquals(1, after.size());
        File[] files = after.iterator().next().listFiles();
        // listFiles gives no set order. Sorting by path makes the order stable, and sizes() reads
        // it as row-major.
        Arrays.sort(files);
        assertEquals(9, files.length);
        List<Bitmap> pieces = new ArrayList<>();
        for (File file : files) pieces.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
        // The picture fits the square frame by its width, so the export is 400 x 400.
        assertEquals(400, sizes(pieces)[0]);
        // The full-size export is 400 x 400, unlike the free save, which matches the frame on
        // screen.
        assertEquals(400, sizes(pieces)[1]);
    }

    @Test
    public void noDataToastsAndCloses() {
        // An empty Intent carries no "data" extra.
        CutActivity activity = Robolectric.buildActivity(CutActivity.class, new Intent()).setup().get();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The activity reports the missing data with a toast and then finishes.
        assertEquals("数据传递出错", toast.getText().toString());
        assertTrue(activity.isFinishing());
    }
}
