/*
 * Checks that ShareHelper.share fetches the share image into ShareHelper.shareDir as a non-empty
 * PNG. It also checks that a second share reuses that file instead of fetching it again. The loop
 * waits up to five seconds of real time. Each pass advances Android's clock by 100 ms so Picasso's
 * delayed delivery runs, and sleeps 10 ms so its background thread can progress.
 */
package com.cytania.app.rockya.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void shareImageIsLoadedOnceAndKeptInTheShareFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareHelper helper = new ShareHelper();
        helper.share(app);
        File image = new File(ShareHelper.shareDir, helper.imageFileName);
        // Ends when the file appears or five real seconds have passed; after a timeout the
        // assertion below fails.
        for (long end = System.currentTimeMillis() + 5000; !image.exists() && System.currentTimeMillis() < end; ) {
            // Picasso batches its results after a delay on Android's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(image.getName().endsWith(".png") && image.length() > 0);
        // Exactly one file in the folder: no temporary or duplicate copy is left beside the image.
        assertEquals(1, new File(ShareHelper.shareDir).list().length);
        // A second share finds the kept image and loads nothing.
        image.setLastModified(0);
        // The image's modification time was set to 0 just above as a marker; any rewrite by this
        // share would change it.
        new ShareHelper().share(app);
        assertEquals(0, image.lastModified());
    }
}
