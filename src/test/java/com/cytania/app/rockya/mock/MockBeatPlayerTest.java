/*
 * Starts the pace service through PaceHost with the package's channel meta-data set, so that the
 * service takes MockBeatPlayer as its UI controller. It then runs the looper for 30 s and checks
 * the results of the generated beats. Playback must have switched on without any play command, and
 * step counts and SPM values between 50 and 300 must have reached PaceHost's listeners. A current
 * song must also have been chosen. Playback is off right after start, so the playing state can
 * only come from the beats.
 */
package com.cytania.app.rockya.mock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cytania.app.rockya.service.PaceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// BeatTask reads System.currentTimeMillis(): instrumented, it follows the looper's clock as on a device.
@Config(instrumentedPackages = "com.cytania.app.rockya.mock")
public class MockBeatPlayerTest {

    @Test
    public void testinChannelBeatsDriveSpmAndAutoPlay() {
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is changed in the package manager's stored package info before
        // PaceHost.start(), because the controller type is checked right after the start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "Testin");
        PaceHost h = PaceHost.start();
        assertTrue(h.service.uiController instanceof MockBeatPlayer);
        assertFalse(h.service.isPlaying);

        // The 30 s are looper time, not wall time; the instrumented package lets the beat task's
        // clock follow them.
        h.idle(30000);
        assertTrue(h.service.isPlaying);
        // Steps reached the listeners (-1 means none came); every 30 ticks the count restarts at 0.
        assertTrue(h.steps >= 0);
        assertFalse(h.spms.isEmpty());
        for (int spm : h.spms) {
            assertTrue("spm " + spm, spm >= 50 && spm <= 300);
        }
        assertNotNull(h.service.playback.currentMusic);
    }
}
