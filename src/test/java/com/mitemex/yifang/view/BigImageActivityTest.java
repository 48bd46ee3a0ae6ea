/*
 * Checks that BigImageActivity, given a base URL, image names and a start index, holds one page
 * per image and shows a position indicator. It also checks that the activity finishes when a
 * picture is tapped.
 */
package com.mitemex.yifang.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {

    @Test
    public void showsEveryPictureWithTheIndicatorAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigImageActivity.class)
                .putExtra("baseUrl", "file:///sdcard/works/")
                .putExtra("images", new String[]{"a.jpg", "b.jpg", "c.jpg"})
                .putExtra("index", 2);
        BigImageActivity activity = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        // The indicator is 1-based: start index 2 with three images reads index + 1 over the
        // count, 3/3.
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.sin)).getText().toString());

        RecyclerView pager = activity.findViewById(R.id.recyclerView);
        assertEquals(3, pager.getAdapter().getItemCount());
        // A RecyclerView creates view holders only after it is measured and laid out, here at 1080
        // x 1920. Idling then runs posted layout work, so position 2 has a holder to click.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        shadowOf(getMainLooper()).idle();
        pager.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(activity.isFinishing());
    }
}
