/*
 * Launches MainActivity, checks the home fragment's tool grid and the bottom tab bar, then
 * switches tabs. texts flattens a view tree into its TextView strings, so one assertion checks
 * both the labels and their order. The fragments are found by the tags tag0 and tag1 that the
 * activity gives them.
 */
package com.obnero.picer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.ui.home.HomeFragment;
import com.obnero.picer.ui.mine.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The texts of every TextView under a view, in layout order. */
    static List<String> texts(View view) {
        // Works pre-order and depth-first: a TextView adds its own text and is not descended into,
        // a ViewGroup adds its children's texts in child order, and any other view adds nothing.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void launcherShowsTheHomeToolsAndTheAboutTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Fragment transactions run on the main looper, so it is drained before the fragments are
        // looked up by tag.
        shadowOf(getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tag0");
        assertTrue(home instanceof HomeFragment);
        RecyclerView tools = home.requireView().findViewById(R.id.recyclerView);
        // Without measure and layout the grid has no child views, and texts would return an empty
        // list.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 1920);
        assertEquals(4, tools.getAdapter().getItemCount());
        assertEquals(List.of("水印文字", "九宫格", "合成拼接", "我的作品"), texts(tools));

        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(List.of("首页", "关于"), texts(tabs));
        // The tab bar's second direct child is the about tab.
        tabs.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment about = activity.getSupportFragmentManager().findFragmentByTag("tag1");
        assertTrue(about instanceof AboutFragment);
        assertTrue(about.isVisible());
        assertFalse(home.isVisible());
    }
}
