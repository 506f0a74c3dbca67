/*
 * Tests SettingsActivity's preference fragment. The shuffle list updates the Settings singleton
 * and its own summary, the version row shows 1.0 and opens the website, and the back arrow
 * finishes with RESULT_OK.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.cytania.app.rockya.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void shuffleModeAndVersionRow() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragment fragment =
                (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Index 0 of the value array turns shuffle on and index 1 turns it off, as the asserts
        // below show.
        String[] modes = activity.getResources().getStringArray(R.array.pref_shuffle_mode_selection_values);
        ListPreference shuffle = (ListPreference) fragment.findPreference("pref_shuffle_mode");

        shuffle.setValue(modes[1]);
        assertFalse(Settings.getInstance().isShuffleEnabled());
        // The summary follows the chosen entry.
        assertEquals(shuffle.getEntries()[1], shuffle.getSummary());
        shuffle.setValue(modes[0]);
        assertTrue(Settings.getInstance().isShuffleEnabled());

        // The version summary is the format string filled with 1.0.
        assertEquals(activity.getString(R.string.pref_about_summary, "1.0"),
                fragment.findPreference("pref_version").getSummary().toString());
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Position 1 in the list is the version row, whose click starts the website intent read
        // below.
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.social_website_url)), web.getData());

        // The arrow leaves with the result that finish() hands to the caller.
        activity.mMaterialMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
