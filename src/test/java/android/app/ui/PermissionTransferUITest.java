/*
 * Tests PermissionTransferUI, which explains a permission request and, after OK, asks in a dialog
 * that names the permissions. It also tests the static start entry, which reports granted
 * permissions to a callback. askedList runs the screen through the OK tap and cuts the permission
 * list out of the dialog message, so each assertion compares only that list.
 */
package android.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTransferUITest {

    /** Opens the screen for the permissions, taps OK and returns the permission list the request dialog names. */
    private static String askedList(String... permissions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionTransferUI.class)
                .putExtra("permissions", permissions);
        PermissionTransferUI activity = Robolectric.buildActivity(PermissionTransferUI.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.tv_ok)).performClick();
        // The dialog comes from work posted on the main looper, so the looper is drained before
        // the latest alert dialog is read.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The default template: 为了正常使用本功能，需要您授予${per_list}，是否继续？
        return message.substring(message.indexOf("授予") + 2, message.lastIndexOf("，是否继续"));
    }

    @Test
    public void askMessageNamesEachPermissionOnceWithItsStateWhenThereAreSeveral() {
        // Read and write storage share one name: one permission, no state.
        assertEquals("存储权限", askedList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // Camera is granted and storage is not, and with two distinct names each one carries a
        // state tag. Their order is not fixed, so the parts split on the separator are compared as
        // sets.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String two = askedList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(new HashSet<>(Arrays.asList("相机权限[已授权]", "存储权限[未授权]")),
                new HashSet<>(Arrays.asList(two.split("、"))));
    }

    @Test
    public void theCallerHearsThePermissionsOnceTheyAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // start records an intent on the caller instead of opening the screen, and heard::addAll
        // collects whatever list the callback is given.
        PermissionTransferUI.start(caller, new String[]{Manifest.permission.CAMERA}, null, heard::addAll);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Building the screen from that intent runs it. With its only permission already granted,
        // it calls back during setup and finishes.
        PermissionTransferUI screen = Robolectric.buildActivity(PermissionTransferUI.class, intent).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), heard);
        assertTrue(screen.isFinishing());
    }
}
