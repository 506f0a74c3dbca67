/*
 * Runs MainActivity's MusicScan over two generated WAV files registered in the media store, with
 * the pace service's binder in place. The first test checks four things: a row whose file is gone
 * is removed, new files are added with bpm -1, and the scan screen is requested once with request
 * code 3. After the user allows it, BPM detection fills bpm and userBpm and adds every song to the
 * all-songs playlist. The second test holds the worker with an open database transaction, so
 * cancel can be pressed while the analysis runs. Each test waits on MusicScan's fields through
 * AudioFixtures.await.
 */
package com.cytania.app.rockya.ui.view;

import static com.cytania.app.rockya.music.AudioFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.activeandroid.ActiveAndroid;
import com.cytania.app.rockya.MainActivity;
import com.cytania.app.rockya.MusicScanActivity;
import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.LinkData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.model.PlaylistData;
import com.cytania.app.rockya.music.AudioFixtures;
import com.cytania.app.rockya.service.MobilePaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Their absolute paths are the paths the scan stores in MusicData.
     */
    private final File a = new File(app.getFilesDir(), "a.wav"), b = new File(app.getFilesDir(), "b.wav");
    private MainActivity activity;
    private MusicScan scan;

    /** Starts MainActivity over two new click tracks; its MusicScan finds them. */
    private void start() throws Exception {
        // Both files get the same arguments, so the final loop can check both against one expected
        // bpm of 120.
        AudioFixtures.wav(a, 120, 8);
        AudioFixtures.wav(b, 120, 8);
        // Registers the files in the media store, which is where the scan looks for songs.
        AudioFixtures.mediaStore(a, b);
        // The host's part: the pace service MainContent binds hands out its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MobilePaceService.class),
                Robolectric.buildService(MobilePaceService.class).create().get().onBind(null));
        // Built only after the binder is registered, since setup() runs the resume in which the
        // binding happens.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan = activity.findViewById(R.id.music_scan);
        // Waits until the background file scan has set its list of files.
        await(() -> scan.musicFiles != null);
    }

    @Test
    public void findsSongsAsksOnceThenFillsBpm() throws Exception {
        // A saved row whose file does not exist; the scan is expected to drop it.
        new MusicData("Gone", "", "/sdcard/gone.mp3", 0, 0, 100).save();

        start();

        assertNull(MusicData.findByPath("/sdcard/gone.mp3"));
        assertEquals("a.wav", MusicData.findByPath(a.getAbsolutePath()).title);
        // -1 marks a song that has not been analysed yet.
        assertEquals(-1, MusicData.findByPath(b.getAbsolutePath()).bpm);
        IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MusicScanActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(3, ask.requestCode);
        assertTrue(ask.intent.getBooleanExtra("hasMusic", false));
        // A later progress report must not start the request again; the next check finds no second
        // activity started.
        activity.onScanProgress(2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Replies to the request with RESULT_OK and allow=true, which starts BPM detection. The
        // handler is cleared once the task has ended.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("allow", true));
        await(() -> scan.bpmTaskHandler == null);

        for (File f : new File[] {a, b}) {
            MusicData song = MusicData.findByPath(f.getAbsolutePath());
            // The delta of 2 accepts a detected tempo from 118 to 122.
            assertEquals(120, song.bpm, 2);
            assertEquals(song.bpm, song.userBpm);
            assertTrue(LinkData.getMusicsInPlaylist(PlaylistData.findByName(DefaultData.ALL_PLAYLIST_NAME)).contains(song));
        }
        assertEquals(100, scan.mProgressBar.getProgress(), 0);
        // The progress text shows the count of analysed songs.
        assertEquals("2", scan.mProgressText.getText().toString());
        assertEquals(app.getString(R.string.scan_result_first, 2), scan.mTitleView.getText().toString());
    }

    @Test
    public void cancelStopsRunningBpmScan() throws Exception {
        start();
        // An open transaction holds the worker at its first database read, inside the running task.
        ActiveAndroid.beginTransaction();
        try {
            // The first click starts the analysis. A non-empty subtitle shows the task is running,
            // and the button then reads cancel.
            scan.mBtnAction.performClick();
            await(() -> scan.mSubtitleView.length() > 0);
            assertEquals(app.getString(android.R.string.cancel), scan.mBtnAction.getText().toString());
            // The second click cancels while the worker is still held, so the title shows the
            // cancelling state.
            scan.mBtnAction.performClick();
            assertEquals(app.getString(R.string.scan_analyze_cancelling), scan.mTitleView.getText().toString());
        } finally {
            // In finally so the worker is freed even when an assertion fails. No
            // setTransactionSuccessful call is made, so anything written inside is rolled back.
            ActiveAndroid.endTransaction();
        }
        await(() -> scan.bpmTaskHandler == null);

        // Neither song has a bpm, so the cancel took effect before any result was saved.
        assertEquals(-1, MusicData.findByPath(a.getAbsolutePath()).bpm);
        assertEquals(-1, MusicData.findByPath(b.getAbsolutePath()).bpm);
        // The detector stops at its first progress report (about 1 %).
        assertTrue(scan.mProgressBar.getProgress() < 10);
        // The result counts 0 songs, and the button is back to an enabled OK.
        assertEquals(app.getString(R.string.scan_result_first, 0), scan.mTitleView.getText().toString());
        assertEquals(app.getString(android.R.string.ok), scan.mBtnAction.getText().toString());
        assertTrue(scan.mBtnAction.isEnabled());
    }
}
