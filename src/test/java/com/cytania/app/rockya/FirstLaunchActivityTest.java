/*
 * Walks FirstLaunchActivity's four-page pager with its next buttons, checks that back moves one
 * page back, and checks that the start button finishes with RESULT_OK and isFirst true. Each page
 * is fetched through the fragment that the pager adapter tags with the pager id and position.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytania.app.rockya.ui.view.FLStartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchActivityTest {

    /**
     * Uses the android:switcher:<pager id>:<position> tag format; if the page's fragment has not
     * been created, findFragmentByTag returns null and getView throws.
     */
    private static View page(FirstLaunchActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.first_screen_pager + ":" + position).getView();
    }

    private static void click(View view) {
        view.performClick();
        // Five seconds of looper time lets the page change settle before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void nextAndBackWalkThePostersAndStartReturnsOk() {
        FirstLaunchActivity activity = Robolectric.setupActivity(FirstLaunchActivity.class);
        assertEquals(4, activity.pagerAdapter.getCount());
        int[] notes = {R.array.first_screen_note_1, R.array.first_screen_note_2, R.array.first_screen_note_3};
        // Pages 0 to 2 each show the first line of their own note array, and next moves one page
        // forward.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, activity.mPager.getCurrentItem());
            LinearLayout note = page(activity, i).findViewById(R.id.layout_fs_note);
            assertEquals(activity.getResources().getStringArray(notes[i])[0],
                    ((TextView) note.getChildAt(0)).getText().toString());
            click(page(activity, i).findViewById(R.id.btn_first_screen_next));
        }
        assertEquals(3, activity.mPager.getCurrentItem());
        assertTrue(page(activity, 3) instanceof FLStartView);

        // Back on the last page goes to the previous page instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(2, activity.mPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        click(page(activity, 2).findViewById(R.id.btn_first_screen_next));

        // After a return to page 3, its start button ends the flow.
        click(page(activity, 3).findViewById(R.id.btn_start_app));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFirst", false));
    }
}
