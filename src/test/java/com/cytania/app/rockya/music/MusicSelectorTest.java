/*
 * Tests MusicSelector, which picks songs to fit the step rate. onSpmChanged returns true when a
 * new song is chosen, changeToIdleMusic switches to slow music, and prepareNext and changeTo move
 * to another song. selector writes the shuffle mode to the default preferences and syncs Settings
 * before it builds the selector. chosen records every song reported to onMusicChosen. The tests
 * rely on the default sample songs and their BPMs being in the database.
 */
package com.cytania.app.rockya.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicSelectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MusicData> chosen = new ArrayList<>();

    private MusicSelector selector(String shuffleMode) {
        // commit() writes at once, so the syncSettings call below already sees the new mode.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_shuffle_mode", shuffleMode).commit();
        Settings.getInstance().syncSettings(app);
        MusicSelector s = new MusicSelector(app);
        s.listener = new MusicChangeListener() {
            @Override
            public void onMusicChosen(MusicData music) {
                chosen.add(music);
            }

            @Override
            public void onSpmWindowChanged() {
            }
        };
        return s;
    }

    private void assertNoChange(MusicSelector s, int... spms) {
        for (int spm : spms) {
            assertFalse("spm " + spm, s.onSpmChanged(spm));
        }
    }

    @Test
    public void changeNeedsThreeUnmatchedSamplesOverFivePercent() {
        // Only one idle song (Forest Song, 80 BPM) is left.
        MusicData rnb = MusicData.findByPath("/android_asset/musics/rnb6_70.mp3");
        rnb.deleted = true;
        rnb.save();
        MusicSelector s = selector("in_order");

        // Two samples at 120 are not enough; the third one makes the change.
        assertNoChange(s, 120, 120);
        assertTrue(s.onSpmChanged(120));
        assertEquals(120, s.currentMusic.userBpm);
        // Exactly 5 % off is no change; a matching sample in between starts the count again.
        assertNoChange(s, 126, 126, 126, 130, 130, 120, 130, 130);
        // Trace: three samples of 126, exactly 5 % above 120, change nothing. The samples 130, 130
        // count two, and the following 120 matches and resets the count. Then 130, 130 count two
        // again, so this next 130 is the third.
        assertTrue(s.onSpmChanged(130));
        assertEquals(130, s.currentMusic.userBpm);
        // Songs were chosen at 120 and 130.
        assertEquals(2, chosen.size());

        // After the idle timeout: the change to idle music reports its success.
        assertTrue(s.changeToIdleMusic());
        // The idle song is the 80 BPM one left after the trash step above.
        assertEquals(80, s.currentMusic.userBpm);
        // Below 80 all paces count as the same idle pace.
        assertNoChange(s, 60, 60, 60, 60);
        // The idle change was reported to the listener as well, making three; the four samples of
        // 60 added none.
        assertEquals(3, chosen.size());
    }

    @Test
    public void unmatchedPaceTakesAMultipleFirstThenTheNearestBpm() {
        MusicSelector s = selector("in_order");
        // No song at 260, 520 or 1040: half the pace gives 130, then widening around 260 reaches
        // 180. The pick favours the first candidate but is random, so both are checked as taken.
        s.onSpmChanged(260);
        s.onSpmChanged(260);
        assertTrue(s.onSpmChanged(260));
        List<Integer> bpms = new ArrayList<>(Collections.singletonList(s.currentMusic.userBpm));
        // candidates holds the other songs the pick could have taken. The current song plus the
        // candidates must therefore be exactly 130 and 180, whichever was chosen.
        for (MusicData m : s.candidates) {
            bpms.add(m.userBpm);
        }
        Collections.sort(bpms);
        assertEquals(Arrays.asList(130, 180), bpms);
        // No song within 7.5 % of 100: the range widens until 90 comes in.
        s.onSpmChanged(100);
        s.onSpmChanged(100);
        assertTrue(s.onSpmChanged(100));
        assertEquals(90, s.currentMusic.userBpm);
    }

    @Test
    public void nextNeverReplaysTheCurrentSong() {
        MusicSelector s = selector("shuffle");
        s.onSpmChanged(120);
        s.onSpmChanged(120);
        s.onSpmChanged(120);
        MusicData current = s.currentMusic;
        s.prepareNext();
        // changeTo returns true when it switches. The last song reported to the listener must be
        // the new current one.
        assertTrue(s.changeTo(s.nextIndex));
        assertNotEquals(current, s.currentMusic);
        assertEquals(s.currentMusic, chosen.get(chosen.size() - 1));
    }
}
