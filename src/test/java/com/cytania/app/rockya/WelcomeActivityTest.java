/*
 * Checks that the welcome screen finishes itself once the splash duration read from resources has
 * passed on the main looper, and that it returns RESULT_OK with isFirst set to false. The looper
 * clock is moved in two steps so the test can first see the activity still open 100 ms before the
 * deadline.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void returnsOkWithIsFirstFalseAfterTheSplashDuration() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        int duration = welcome.getResources().getInteger(R.integer.flash_screen_duration);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(duration - 100));
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // getBooleanExtra defaults to true here, so this fails when the extra is missing as well
        // as when it is true.
        assertFalse(shadowOf(welcome).getResultIntent().getBooleanExtra("isFirst", true));
    }
}
