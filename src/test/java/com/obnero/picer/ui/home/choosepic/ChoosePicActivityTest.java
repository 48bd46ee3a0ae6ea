/*
 * Robolectric tests for the picture picker, run against a fake MediaStore provider that serves
 * three fixed rows. Each test opens ChoosePicActivity or ChoosePicFolderActivity, waits for the
 * grid to fill, taps cells and checks what reaches the next screen or comes back as a result. The
 * provider's rows are set in @Before and may be edited before an activity is built, and the app's
 * cache root is wiped before and after every test. The helpers must run in order: album or works
 * waits for the load and lays the list out, and only then can text and tap find view holders.
 */
package com.obnero.picer.ui.home.choosepic;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnero.picer.CachePaths;
import com.obnero.picer.FileOps;
import com.obnero.picer.R;
import com.obnero.picer.TestPictures;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.ui.home.HomeFragmentTest;
import com.obnero.picer.ui.home.splic.SpliceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoosePicActivityTest {

    /** MediaStore's pictures: the rows the test gives, newest first. */
    public static class MediaRows extends ContentProvider {
        /**
         * The order of these columns must match the Object[] rows added in pictures(): id, path,
         * bucket id, bucket name, file name, size and modified time.
         */
        static final String[] COLUMNS = {Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME,
                Media.DISPLAY_NAME, Media.SIZE, Media.DATE_MODIFIED};
        /**
         * Tests may change this list, and each query reads it afresh, so rows added or cleared
         * before an activity is built change what that activity loads.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and sort order are all ignored: every query returns every row
            // in insertion order, so any narrowing the tests expect must come from the app's own
            // code.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Robolectric's external storage root; the three picture paths below sit under it.
     */
    private final String root = Environment.getExternalStorageDirectory().getPath();
    private final String pic = root + "/Pictures/p.jpg";
    private final String cam = root + "/DCIM/Camera/c.jpg";
    private final String shot = root + "/Pictures/Screenshots/s.jpg";
    private MediaRows media;

    /** Works saved by other tests would show in the works tab, and ours in theirs. */
    @After
    public void clean() {
        // Removes everything under the app's cache root, so works saved by one test cannot leak
        // into another.
        FileOps.delete(CachePaths.ROOT_DIR);
    }

    @Before
    public void pictures() {
        // Wiping first as well clears leftovers from a run that stopped before @After.
        clean();
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore queries reach this
        // provider instead of an empty store.
        media = Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY).get();
        // The modified times fall 300, 200, 100, so the rows are newest first. The bucket ids are
        // 30, 10 and 20, which differ from both the time order and the name order.
        media.rows.add(new Object[]{1, pic, "30", "Pictures", "p.jpg", 3000, 1_700_000_300L});
        media.rows.add(new Object[]{2, cam, "10", "Camera", "c.jpg", 2000, 1_700_000_200L});
        media.rows.add(new Object[]{3, shot, "20", "Screenshots", "s.jpg", 1000, 1_700_000_100L});
    }

    /** The list once it holds count items, laid out. */
    static RecyclerView loaded(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 s in all. Each round idles the main
        // looper so that results posted by background loads are delivered.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails here if the expected count never appeared, rather than later on a missing view
        // holder.
        assertEquals(count, list.getAdapter().getItemCount());
        // Robolectric does no layout on its own. Measuring and laying out at 1080 x 1920 creates
        // the view holders that findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static RecyclerView album(ChoosePicActivity activity, int count) throws InterruptedException {
        // The album tab's fragment is tagged "tag0".
        return loaded(activity.getSupportFragmentManager().findFragmentByTag("tag0").requireView().findViewById(R.id.recyclerView), count);
    }

    static RecyclerView works(ChoosePicActivity activity, int count) throws InterruptedException {
        // The works tab's fragment is tagged "tag1".
        return loaded(activity.getSupportFragmentManager().findFragmentByTag("tag1").requireView().findViewById(R.id.recyclerView), count);
    }

    static String text(RecyclerView list, int position, int id) {
        // Works only on a list that loaded() has laid out; a position without a bound holder would
        // throw a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a cell; the grid ignores taps less than 200 ms (wall clock) apart. */
    static void tap(RecyclerView list, int position) throws InterruptedException {
        // A 250 ms real sleep clears the 200 ms guard left by the previous tap, so back-to-back
        // taps both count.
        Thread.sleep(250);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static List<String> paths(List<?> files) {
        List<String> out = new ArrayList<>();
        for (Object file : files) out.add(((FileEntity) file).getFullPath());
        return out;
    }

    static ArrayList<FileEntity> confirm(ChoosePicActivity activity, Class<?> tool) {
        // iv_right is the title bar's confirm button.
        activity.findViewById(R.id.iv_right).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so a second call returns the next one or
        // null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(tool.getName(), next.getComponent().getClassName());
        // The picker must close itself after handing the picks on.
        assertTrue(activity.isFinishing());
        // The picks travel as the "data" parcelable list.
        return next.getParcelableArrayListExtra("data");
    }

    @Test
    public void twoOfThreePicksReachTheToolInPickOrder() throws Exception {
        // The home screen's intent for tool 2, which allows up to nine picks.
        Intent intent = HomeFragmentTest.openTool(2);
        assertEquals(9, intent.getIntExtra("maxChoose", 0));
        ChoosePicActivity activity = Robolectric.buildActivity(ChoosePicActivity.class, intent).setup().get();
        // Four items: the folder tile followed by the three pictures.
        RecyclerView list = album(activity, 4);
        // The folder tile, then every picture as MediaStore gives them.
        assertEquals(List.of(pic, cam, shot), paths(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().subList(1, 4)));

        // Position 3 is shot and position 1 is pic, so the pick order is shot, then pic.
        tap(list, 3);
        tap(list, 1);
        // Lays the list out again after the taps so the number badges are rebound.
        loaded(list, 4);
        // The badges follow the order of the taps, not the order of the grid.
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_number)).getText().toString());
        // The tool receives the picks in the order they were made.
        assertEquals(List.of(shot, pic), paths(confirm(activity, SpliceActivity.class)));
    }

    @Test
    public void startedForAResultSingleModeReturnsTheLastPickAndTheIndex() throws Exception {
        // As the splice grid asks for one replacement picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePicActivity.class)
                .putExtra("maxChoose", 1).putExtra("index", 2);
        ChoosePicActivity activity = Robolectric.buildActivity(ChoosePicActivity.class, intent).setup().get();
        RecyclerView list = album(activity, 4);
        // With maxChoose 1, tapping position 1 picks pic, and tapping position 2 then replaces it
        // with cam.
        tap(list, 1);
        tap(list, 2);
        // No looper idle is needed: the result and the finish are checked straight after the
        // click.
        activity.findViewById(R.id.iv_right).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(List.of(cam), paths(result.getParcelableArrayListExtra("data")));
        // The index is echoed back unchanged, so the caller knows which of its cells to replace.
        assertEquals(2, result.getIntExtra("index", -1));
    }

    @Test
    public void theWorksTabListsSavedJpegsWithoutTheFolderTile() throws Exception {
        // A JPEG in the splice folder is expected to show as a work. The PNG in the text folder is
        // expected not to show.
        File work = TestPictures.jpeg(new File(CachePaths.SPLICE_DIR), "w.jpg", 40, 30);
        TestPictures.jpeg(new File(CachePaths.TEXT_DIR), "t.png", 40, 30);
        ChoosePicActivity activity = Robolectric.buildActivity(ChoosePicActivity.class, HomeFragmentTest.openTool(2)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tab_navigation)).getChildAt(1).performClick();
        // Idles so the tab switch and the works load can run.
        shadowOf(getMainLooper()).idle();
        // One item only, because the works tab has no folder tile.
        RecyclerView list = works(activity, 1);
        // Position 0 is the work itself.
        tap(list, 0);
        assertEquals(List.of(work.getAbsolutePath()), paths(confirm(activity, SpliceActivity.class)));
    }

    @Test
    public void theWorksTabRebuiltByTheSystemStaysTheWorksTab() throws Exception {
        File work = TestPictures.jpeg(new File(CachePaths.SPLICE_DIR), "w.jpg", 40, 30);
        ActivityController<ChoosePicActivity> controller = Robolectric.buildActivity(ChoosePicActivity.class, HomeFragmentTest.openTool(2)).setup();
        ((ViewGroup) controller.get().findViewById(R.id.tab_navigation)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        works(controller.get(), 1);

        // recreate() destroys the activity and builds a new one from saved state. The rebuilt
        // activity must still show the "tag1" fragment holding the work.
        controller.recreate();
        RecyclerView list = works(controller.get(), 1);
        assertEquals(List.of(work.getAbsolutePath()), paths(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()));
    }

    @Test
    public void foldersOfOneNameAreBothListedAndNoPicturesStillNameTheAllPicturesFolder() throws Exception {
        // A second Camera folder, on a memory card.
        media.rows.add(new Object[]{4, "/storage/sdcard1/DCIM/Camera/k.jpg", "11", "Camera", "k.jpg", 500, 1_700_000_050L});
        // Five entries: the all-pictures entry and four folders. The two Camera folders have
        // bucket ids 10 and 11 and are expected to stay separate.
        RecyclerView list = loaded(Robolectric.buildActivity(ChoosePicFolderActivity.class).setup().get().findViewById(R.id.recyclerView), 5);
        // The all-pictures entry counts all four rows.
        assertEquals("4", text(list, 0, R.id.tv_num));
        List<String> names = new ArrayList<>();
        for (int i = 1; i < 5; i++) names.add(text(list, i, R.id.tv_name));
        assertEquals(2, Collections.frequency(names, "Camera"));

        // An empty provider; the next activity queries it again.
        media.rows.clear();
        // With no rows, only the all-pictures entry is left.
        list = loaded(Robolectric.buildActivity(ChoosePicFolderActivity.class).setup().get().findViewById(R.id.recyclerView), 1);
        assertEquals("所有图片", text(list, 0, R.id.tv_name));
        assertEquals("0", text(list, 0, R.id.tv_num));
    }

    @Test
    public void aFolderPickReloadsThatFolderOnlyAndDropsThePicks() throws Exception {
        ChoosePicActivity activity = Robolectric.buildActivity(ChoosePicActivity.class, HomeFragmentTest.openTool(2)).setup().get();
        RecyclerView list = album(activity, 4);
        // Tap 2 picks cam. Tap 0 hits the folder tile, which opens the folder screen.
        tap(list, 2);
        tap(list, 0);
        // Opening the folders drops the pick, and its check mark with it.
        loaded(list, 4);
        // cl_check is the check-mark overlay of the cell that was picked.
        assertNotEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_check).getVisibility());
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePicFolderActivity.class.getName(), request.getComponent().getClassName());

        // Built from the captured request, so it gets the same extras the picker sent.
        ChoosePicFolderActivity folders = Robolectric.buildActivity(ChoosePicFolderActivity.class, request).setup().get();
        // Four entries: all pictures, then the three buckets.
        RecyclerView folderList = loaded(folders.findViewById(R.id.recyclerView), 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) folderList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        // All pictures first, then Camera and Screenshots ahead of the newer Pictures.
        assertEquals(List.of("所有图片", "Camera", "Screenshots", "Pictures"), names);
        // Position 3 is Pictures, bucket 30. The expected order above matches ascending bucket ids
        // 10, 20, 30 and not newest first.
        tap(folderList, 3);
        assertTrue(folders.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folders).getResultCode());
        Intent picked = shadowOf(folders).getResultIntent();
        assertEquals("Pictures", picked.getStringExtra("bucketName"));
        // The bucket id comes back as the same string stored in the row.
        assertEquals("30", picked.getStringExtra("bucketID"));

        // Delivers the folder screen's result to the picker as the system would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
        // Two items, the tile and pic, even though the provider still returns all three rows.
        list = album(activity, 2);
        assertEquals(List.of(pic), paths(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().subList(1, 2)));

        // The pick made before the switch is gone: confirm only tells the user to pick.
        activity.findViewById(R.id.iv_right).performClick();
        // Lets the toast be posted.
        shadowOf(getMainLooper()).idle();
        // Reads the message view of the most recent toast.
        assertEquals("请选择图片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // Nothing was started, so the flow stops at the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
