/*
 * Tests how the home screen's tools depend on storage permission. tapTool lays out the home
 * fragment's grid and clicks one cell. openTool grants both storage permissions first, launches
 * MainActivity, taps and returns the intent the tap recorded, and the works library tests reuse it
 * as their way in. Without storage a tap explains, requests the permissions and opens nothing,
 * even once they are granted.
 */
package com.obnero.picer.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.MainActivity;
import com.obnero.picer.R;
import com.obnero.picer.ui.home.addtext.AddTextActivity;
import com.obnero.picer.ui.home.choosepic.ChoosePicActivity;
import com.obnero.picer.ui.home.cut.CutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Read then write, the order the recorded request must list them in for assertArrayEquals.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Taps the home tool at position (0 水印文字, 1 九宫格, 2 合成拼接, 3 我的作品). */
    static void tapTool(MainActivity activity, int position) {
        // tag0 is the home tab's fragment; its grid has view holders only after the measure and
        // layout below.
        RecyclerView tools = activity.getSupportFragmentManager().findFragmentByTag("tag0").requireView().findViewById(R.id.recyclerView);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 1920);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Drains the main looper so that work the click posts, such as a start or a dialog, has
        // happened before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    /** The intent a tap on the home tool starts, storage granted. */
    public static Intent openTool(int position) {
        // Granted on the application's shadow before the activity is created, so the tap finds
        // storage already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tapTool(activity, position);
        // Consumes the recorded intent, which is null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutStorageATapExplainsAsksAndOpensNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tapTool(activity, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("使用该功用需要您授权存储权限！", shadowOf(dialog).getMessage().toString());
        // No picker is opened while storage is missing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Agreeing requests the permissions. Robolectric records the request and also the
        // permission activity intent the platform starts for it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // The user grants: a toast, and the tool waits for the next tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals("获取存储权限成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // The request's intent was consumed above, so null here means the grant itself opened no
        // tool.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withStorageEachToolOpensThePickerForItself() {
        // Position 1 opens the picker with CutActivity as its target and at most one picture.
        Intent cut = openTool(1);
        assertEquals(ChoosePicActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(CutActivity.class, cut.getSerializableExtra("clazz"));
        assertEquals(1, cut.getIntExtra("maxChoose", 0));

        // Position 0 opens the same picker aimed at AddTextActivity.
        Intent text = openTool(0);
        assertEquals(ChoosePicActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(AddTextActivity.class, text.getSerializableExtra("clazz"));
        assertEquals(1, text.getIntExtra("maxChoose", 0));
    }
}
