/*
 * Checks MusicScanActivity's result. The OK button finishes with RESULT_OK, allow true and the
 * hasMusic extra handed back, and back finishes with RESULT_CANCELED and allow false.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicScanActivityTest {

    private static MusicScanActivity start(boolean hasMusic) {
        // The hasMusic extra given at start is the one the OK result is expected to carry back.
        Intent intent = new Intent().putExtra("hasMusic", hasMusic);
        // setup() runs the full lifecycle up to a resumed, visible activity.
        return Robolectric.buildActivity(MusicScanActivity.class, intent).setup().get();
    }

    @Test
    public void okAllowsTheScanAndBackRefusesIt() {
        MusicScanActivity ok = start(true);
        ok.findViewById(R.id.btn_fs_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertTrue(shadowOf(ok).getResultIntent().getBooleanExtra("allow", false));
        assertTrue(shadowOf(ok).getResultIntent().getBooleanExtra("hasMusic", false));

        MusicScanActivity back = start(false);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        // The default of true makes this check prove that allow was set to false.
        assertFalse(shadowOf(back).getResultIntent().getBooleanExtra("allow", true));
    }
}
