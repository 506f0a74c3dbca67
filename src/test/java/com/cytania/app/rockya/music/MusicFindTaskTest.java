/*
 * Runs MusicFindTask against a MediaStore answered by AudioFixtures.mediaStore, and checks how it
 * brings MusicData in line with it. find queues the task and waits for either onSuccess, which
 * stores the returned path list, or onFailure. The first test checks which new paths come back and
 * how they are stored. It also checks that rows and links for songs no longer listed are dropped.
 * The second test checks that a null cursor fails the task without deleting anything.
 */
package com.cytania.app.rockya.music;

import static com.cytania.app.rockya.music.AudioFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.LinkData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.model.PlaylistData;
import com.telly.groundy.Groundy;
import com.telly.groundy.annotations.OnFailure;
import com.telly.groundy.annotations.OnSuccess;
import com.telly.groundy.annotations.Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MusicFindTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until success; together with failed, this is what find waits on.
     */
    private ArrayList<CharSequence> found;
    private boolean failed;

    @OnSuccess(MusicFindTask.class)
    public void onSuccess(@Param("musics") ArrayList<CharSequence> musics) {
        found = musics;
    }

    @OnFailure(MusicFindTask.class)
    public void onFailure() {
        failed = true;
    }

    private void find() throws Exception {
        Groundy.create(MusicFindTask.class).callback(this).queueUsing(app);
        await(() -> found != null || failed);
    }

    @Test
    public void skipsNonAudioKeepsScannedAndDropsVanishedTrashedSongs() throws Exception {
        File junk = new File(app.getFilesDir(), "junk.mp3");
        Files.write(junk.toPath(), "not audio".getBytes());
        File kept = AudioFixtures.wav(new File(app.getFilesDir(), "kept.wav"), 120, 2);
        File fresh = AudioFixtures.wav(new File(app.getFilesDir(), "new.wav"), 120, 2);
        new MusicData("Kept", "", kept.getAbsolutePath(), 0, 0, 100).save();
        // A row whose path MediaStore never returns, linked to the liked playlist and then marked
        // deleted, so the test can check that both the row and its link go away.
        MusicData gone = new MusicData("Gone", "", "/sdcard/gone.mp3", 0, 0, 90);
        gone.save();
        PlaylistData liked = PlaylistData.getLikedPlaylist();
        LinkData.link(liked, gone);
        gone.deleted = true;
        gone.save();
        // All three files are listed; junk.mp3 has an audio name but text content.
        AudioFixtures.mediaStore(junk, kept, fresh);

        find();

        // Only paths new to the database come back: kept already had a row and junk is not audio.
        assertEquals(Collections.singletonList(fresh.getAbsolutePath()), found);
        assertNull(MusicData.findByPath(junk.getAbsolutePath()));
        MusicData stored = MusicData.findByPath(fresh.getAbsolutePath());
        assertEquals("new.wav", stored.title);
        // Size is stored in KiB, rounded down by the integer division; duration is the provider's
        // 1234 ms.
        assertEquals(fresh.length() / 1024, stored.size);
        assertEquals(1234, stored.duration);
        // The new row has bpm -1, so it is still to be scanned.
        assertEquals(-1, stored.bpm);
        assertFalse(LinkData.getMusicsInPlaylist(PlaylistData.findByName(DefaultData.ALL_PLAYLIST_NAME)).contains(stored));
        // The existing row keeps its bpm of 100 and is not rewritten.
        assertEquals(100, MusicData.findByPath(kept.getAbsolutePath()).bpm);
        assertNull(MusicData.findByPath("/sdcard/gone.mp3"));
        // Default asset songs survive although MediaStore does not list them.
        assertNotNull(MusicData.findByPath(DefaultData.defaultMusics[0].path));
        // No link in liked points at a missing song, and its size equals the default songs, so the
        // link to the removed row was dropped too.
        assertFalse(LinkData.getMusicsInPlaylist(liked).contains(null));
        assertEquals(DefaultData.defaultMusics.length, LinkData.getMusicsInPlaylist(liked).size());
    }

    @Test
    public void failedQueryDeletesNothing() throws Exception {
        new MusicData("Song", "", "/sdcard/song.mp3", 0, 0, 100).save();
        // The cast makes the varargs array itself null, so the provider returns no cursor.
        AudioFixtures.mediaStore((File[]) null);

        find();

        assertTrue(failed);
        // On failure the task deletes nothing, so the stored row is still there.
        assertNotNull(MusicData.findByPath("/sdcard/song.mp3"));
    }
}
