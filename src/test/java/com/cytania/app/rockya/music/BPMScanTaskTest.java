/*
 * Runs BPMScanTask through Groundy over files stored as MusicData rows with bpm -1, and checks the
 * BPM it detects and saves. scan saves one row per file and passes the paths in the "musics"
 * argument. It queues the task with this test as its callback target, then waits until onSuccess
 * stores the success count. Meanwhile onProgress checks that progress never falls within one file.
 * The tests cover a generated 120 BPM click WAV, a copied sample asset, and a non-audio file that
 * must be skipped without stopping the scan.
 */
package com.cytania.app.rockya.music;

import static com.cytania.app.rockya.music.AudioFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.lib.musicprocessor.MusicFile;
import com.telly.groundy.Groundy;
import com.telly.groundy.annotations.OnCallback;
import com.telly.groundy.annotations.OnSuccess;
import com.telly.groundy.annotations.Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BPMScanTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the success callback runs; scan waits on it, so a task that never succeeds
     * fails there by timeout.
     */
    private Integer succeed;
    /**
     * Starts at -1 so the first progress value of the first file always passes.
     */
    private float lastProgress = -1;

    /**
     * A drop in progress is only allowed straight after a 1, where the next file starts: 0.4, 1,
     * 0.1 passes, but 0.4, 0.2 fails.
     */
    @OnCallback(value = BPMScanTask.class, name = "progress")
    public void onProgress(@Param("progress") float progress) {
        // Each file's progress rises to 1 before the next one starts again from 0.
        assertTrue(progress >= lastProgress || lastProgress == 1f);
        lastProgress = progress;
    }

    @OnSuccess(BPMScanTask.class)
    public void onSuccess(@Param("succeed") int count) {
        succeed = count;
    }

    private void scan(File... files) throws Exception {
        ArrayList<CharSequence> paths = new ArrayList<CharSequence>();
        for (File file : files) {
            // Each row is saved with bpm -1, which the junk-file test expects to find unchanged
            // afterwards.
            new MusicData(file.getName(), "", file.getAbsolutePath(), 0, 0, -1).save();
            paths.add(file.getAbsolutePath());
        }
        // callback(this) makes Groundy call the annotated onProgress and onSuccess methods of this
        // instance.
        Groundy groundy = Groundy.create(BPMScanTask.class).callback(this);
        groundy.args.putCharSequenceArrayList("musics", paths);
        groundy.queueUsing(app);
        await(() -> succeed != null);
    }

    @Test
    public void clickTracksGiveTheirBpm() throws Exception {
        File wav = AudioFixtures.wav(new File(app.getFilesDir(), "click.wav"), 120, 20);
        MusicData sample = DefaultData.defaultMusics[5];
        File mp3 = new File(app.getFilesDir(), "celtic_pub.mp3");
        // AssetManager.open takes paths relative to the assets root, so the "/android_asset/"
        // prefix is cut. Copying gives the task an ordinary file path.
        try (InputStream in = app.getAssets().open(sample.path.substring("/android_asset/".length()))) {
            Files.copy(in, mp3.toPath());
        }
        MusicFile wavFile = new MusicFile(wav.getAbsolutePath());
        assertEquals(20000, wavFile.getLengthMS());
        // For both files the data size MusicFile reports is the whole file length.
        assertEquals(wav.length(), wavFile.getDataSizeInBytes());
        MusicFile mp3File = new MusicFile(mp3.getAbsolutePath());
        // The committed samples are about 5 s of clicks.
        assertTrue(mp3File.getLengthMS() > 5000 && mp3File.getLengthMS() < 5500);
        assertEquals(mp3.length(), mp3File.getDataSizeInBytes());

        scan(wav, mp3);

        assertEquals(2, (int) succeed);
        MusicData w = MusicData.findByPath(wav.getAbsolutePath()), m = MusicData.findByPath(mp3.getAbsolutePath());
        // Detection may be off by 2 BPM; 120 is the click spacing the WAV was written with.
        assertEquals(120, w.bpm, 2);
        // The user BPM starts out equal to the detected one.
        assertEquals(w.bpm, w.userBpm);
        // The copied sample must match both the BPM listed in DefaultData and 90.
        assertEquals(sample.bpm, m.bpm, 2);
        assertEquals(m.bpm, m.userBpm);
        assertEquals(90, m.bpm, 2);
        // The last progress reported is exactly 1.
        assertEquals(1f, lastProgress, 0f);
    }

    @Test
    public void nonAudioFileIsSkippedAndScanGoesOn() throws Exception {
        File junk = new File(app.getFilesDir(), "junk.wav");
        Files.write(junk.toPath(), "not audio".getBytes());
        // MusicFile rejects these bytes outright, which is the failure the scan has to get past.
        assertThrows(Exception.class, () -> new MusicFile(junk.getAbsolutePath()));
        File wav = AudioFixtures.wav(new File(app.getFilesDir(), "b.wav"), 120, 8);

        scan(junk, wav);

        // Only the WAV counts as a success; the junk row keeps the -1 it was saved with.
        assertEquals(1, (int) succeed);
        assertEquals(-1, MusicData.findByPath(junk.getAbsolutePath()).bpm);
        assertEquals(120, MusicData.findByPath(wav.getAbsolutePath()).bpm, 2);
    }
}
