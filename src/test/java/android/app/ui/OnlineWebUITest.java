/*
 * Drives OnlineWebUI under Robolectric and checks that the back key first walks back through the
 * page history and closes the screen only when no earlier page is left. webView searches
 * depth-first beneath the frame R.id.flwv for the WebView, and the test reads loads, history and
 * goBack calls through the Robolectric WebView shadow.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.OpenMtaSDK.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineWebUITest {

    /** The web view the screen put into its frame. */
    public static WebView webView(Activity activity) {
        return find(activity.findViewById(R.id.flwv));
    }

    /**
     * Depth-first in child order, it returns the first WebView it meets. It returns null when the
     * subtree holds none, and a null view fails both instanceof checks and so also yields null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sends a whole press, key down then key up, so back handling that acts on either half of the
     * press is reached.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyGoesBackInTheHistoryBeforeClosing() {
        String first = "file:///android_asset/user_agreement.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineWebUI.class)
                .putExtra("url", first).putExtra("title", "用户协议");
        OnlineWebUI activity = Robolectric.buildActivity(OnlineWebUI.class, intent).setup().get();
        WebView web = webView(activity);
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", activity.getTitle().toString());

        // The user followed a link on the page.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory("file:///android_asset/privacy_policy.html");
        pressBack(activity);
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(first, web.getUrl());

        // Only one history entry is left, so there is nothing to go back to and this press
        // finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
