/*
 * Robolectric tests that drive MainActivity's about tab with real clicks, then check what the app
 * did: the clipboard, the latest toast or dialog, and the next activity started. Every test opens
 * the tab through openAbout, which keeps the activity controller in main so a test can later pause
 * and resume the launcher. The helpers idle the main looper after each click so posted work has
 * run before any assertion. kf_qq.value is static, and one test changes it, so it is put back
 * after every test.
 */
package com.obnero.picer.ui.mine;

import android.app.ui.OnlineWebUI;
import android.app.ui.OnlineWebUITest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.nil.vvv.utils.AdSwitchUtils;
import com.obnero.picer.DeviceInfoUtils;
import com.obnero.picer.MainActivity;
import com.obnero.picer.R;
import com.obnero.picer.ui.OldManModeActivity;
import com.obnero.picer.ui.home.cut.CutActivity;
import com.obnero.picer.ui.home.cut.CutActivityTest;
import com.xvx.sdk.payment.ui.PayUnavailableUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    /**
     * JUnit builds a new instance for each test, so this holds the value as it stood before that
     * test.
     */
    private final String savedQq = AdSwitchUtils.Vs.kf_qq.value;
    private ActivityController<MainActivity> main;

    @After
    public void resetSetting() {
        // Putting the static value back keeps the number set in the clipboard test from reaching
        // later tests.
        AdSwitchUtils.Vs.kf_qq.value = savedQq;
    }

    /** The launcher with its about tab open. */
    private View openAbout() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        ((ViewGroup) main.get().findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        // A missing tag gives null, which fails on the next line; requireView throws if the
        // fragment has no view.
        Fragment about = main.get().getSupportFragmentManager().findFragmentByTag("tag1");
        return about.requireView();
    }

    /** Taps an item; idling lets ButterKnife take the next tap. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the clip is read; getPrimaryClip gives null when nothing was
        // copied, and this line then throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Intent nextStarted(Class<?> expected) {
        // Each call takes one intent off the application's queue of started activities. With none
        // queued it gives null, and the next line throws instead of failing the assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void qqAndMachineCodeAreCopiedToTheClipboard() {
        // Set before openAbout so the number is in place when the tab shows it inside full-width
        // parentheses.
        AdSwitchUtils.Vs.kf_qq.value = "2468013579";
        View about = openAbout();
        assertEquals("（2468013579）", text(about, R.id.tv_kf_qq));
        tap(about, R.id.item_kf_qq);
        assertEquals("2468013579", clipboard());
        assertEquals("QQ号已经复制成功，请手动切换QQ并添加好友",
                text(ShadowToast.getLatestToast().getView(), android.R.id.message));

        tap(about, R.id.item_code);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // AlertDialog delivers the button's listener and the dismissal through the main looper, so
        // the idle is needed before the clipboard and isShowing checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(DeviceInfoUtils.getMachineCode(), clipboard());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyOpensTheWebScreenOnItsAssetPage() throws Exception {
        tap(openAbout(), R.id.item_privacy_policy);
        OnlineWebUI web = Robolectric.buildActivity(OnlineWebUI.class, nextStarted(OnlineWebUI.class)).setup().get();
        String page = web.getString(R.string.xmta_assets_html_file_name_privacy_policy);
        // Opening the asset throws if the page named by the string resource is not packaged, which
        // fails the test before the URL check.
        web.getAssets().open(page).close();
        assertEquals("file:///android_asset/" + page, shadowOf(OnlineWebUITest.webView(web)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.privacy_policy_title), web.getTitle().toString());
    }

    @Test
    public void threeLongPressesOnTheVipRowLeaveAPaidSaveLocked() throws Exception {
        View vip = openAbout().findViewById(R.id.item_vip);
        for (int i = 0; i < 3; i++) vip.performLongClick();
        assertEquals("VIP~", text(ShadowToast.getLatestToast().getView(), android.R.id.message));

        // A 400 by 300 picture goes into CutActivity and the save is confirmed; the expected
        // intent is read from the cut activity's own queue, not the application's.
        CutActivity cut = CutActivityTest.startWithPicture(400, 300);
        CutActivityTest.confirm(cut, DialogInterface.BUTTON_POSITIVE);
        shadowOf(getMainLooper()).idle();
        assertEquals(PayUnavailableUI.class.getName(),
                shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void elderModeSwitchedOnIsShownOnReturn() {
        View about = openAbout();
        assertEquals("未打开", text(about, R.id.tv_old_man_toggle));
        tap(about, R.id.item_old_man_mode);
        // Stopping the launcher puts it in the background while the elder mode screen is in front.
        main.pause().stop();

        OldManModeActivity mode = Robolectric.buildActivity(OldManModeActivity.class,
                nextStarted(OldManModeActivity.class)).setup().get();
        assertEquals("未打开", text(mode.getWindow().getDecorView(), R.id.tv_old_man_state));
        tap(mode.getWindow().getDecorView(), R.id.switch_old_man_mode);
        assertEquals("已打开", text(mode.getWindow().getDecorView(), R.id.tv_old_man_state));
        tap(mode.getWindow().getDecorView(), R.id.iv_old_man_back);
        assertTrue(mode.isFinishing());

        // Restarting and resuming runs the fragment's return path. The view captured before
        // leaving must now show the state that the switch set.
        main.restart().resume();
        assertEquals("已打开", text(about, R.id.tv_old_man_toggle));
    }
}
