/*
 * Tests LauncherActivity. As built for tests, it shows a not-official toast and finishes without
 * starting anything or writing the first flag. FirstLaunchHelper.launchNext routes by its boolean
 * to WelcomeActivity or FirstLaunchActivity for a result, and that result decides whether
 * MainActivity starts and first is stored.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void notOfficialBuildToastsAndFinishes() {
        // setupActivity runs the full lifecycle, so the finish decision has already been made.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(launcher.getString(R.string.notify_not_official_app), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(shadowOf(launcher.getApplication()).getNextStartedService());
        assertFalse(launcher.getSharedPreferences("app_status", Context.MODE_PRIVATE).contains("first"));
    }

    @Test
    public void resultsOfTheFirstPagesAndTheWelcomeRouteToMain() {
        // Only onCreate runs here, unlike setupActivity above, and launchNext is then driven by
        // hand.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        ShadowActivity shadow = shadowOf(launcher);
        SharedPreferences status = launcher.getSharedPreferences("app_status", Context.MODE_PRIVATE);

        FirstLaunchHelper.launchNext(launcher, false);
        ShadowActivity.IntentForResult welcome = shadow.getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcome.intent.getComponent().getClassName());
        // The welcome screen is started with request code 1.
        assertEquals(1, welcome.requestCode);
        // A start for result is also listed as a plain start, so it is drained here; otherwise the
        // null check below would see it.
        shadow.getNextStartedActivity();
        // A welcome result with isFirst false starts nothing and leaves the first flag unset.
        shadow.receiveResult(welcome.intent, Activity.RESULT_OK, new Intent().putExtra("isFirst", false));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(status.contains("first"));

        FirstLaunchHelper.launchNext(launcher, true);
        ShadowActivity.IntentForResult pages = shadow.getNextStartedActivityForResult();
        assertEquals(FirstLaunchActivity.class.getName(), pages.intent.getComponent().getClassName());
        shadow.getNextStartedActivity();
        // A result with isFirst true from the first pages starts MainActivity and stores
        // first=true in app_status.
        shadow.receiveResult(pages.intent, Activity.RESULT_OK, new Intent().putExtra("isFirst", true));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(status.getBoolean("first", false));
    }
}
