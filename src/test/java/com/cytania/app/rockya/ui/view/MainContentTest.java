/*
 * Tests MainContent on its own by inflating activity_main into a plain Activity and calling its
 * listener method directly, without a running pace service. The first test checks how a track's
 * length is shown. The second test removes a song through the remove button, then restores it
 * through the snackbar's undo button. Each assertion reads back the visible text.
 */
package com.cytania.app.rockya.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.pace.MusicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainContentTest {

    private static MainContent start() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.activity_main);
        return activity.findViewById(R.id.content);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void durationShowsMinutesAndTwoDigitSeconds() {
        MainContent content = start();
        // Forest Song lasts 77.635 s, Tbone and Friends 64.052 s.
        MusicInfo forest = DefaultData.defaultMusics[6].toInfo(), tbone = DefaultData.defaultMusics[4].toInfo();
        // Indexes 6 and 4 of defaultMusics are the two tracks named in the comment above.
        content.onMusicChanged(null, forest);
        // 77.635 s gives 77 whole seconds, that is 1 min 17 s. "1:18" would have meant rounding,
        // so the fraction is dropped.
        assertEquals("1:17", content.mMusicDuration.getText().toString());
        content.onMusicChanged(forest, tbone);
        // 64 s gives 1 min 4 s, and the seconds are padded to two digits.
        assertEquals("1:04", content.mMusicDuration.getText().toString());
    }

    @Test
    public void undoOfARemovedSongPutsItBack() {
        MainContent content = start();
        Activity activity = (Activity) content.getContext();
        // Loaded from the database, so its path and title are those of the saved default row.
        MusicData lemonade = MusicData.findByPath(DefaultData.defaultMusics[1].path);
        content.onMusicChanged(null, lemonade.toInfo());
        content.findViewById(R.id.btn_remove).performClick();
        // Advances the looper by one second so the snackbar has been posted and shown.
        idle();
        // The test itself writes the row as deleted, so the undo below has a deleted row to
        // restore.
        lemonade.deleted = true;
        lemonade.save();
        TextView message = content.findViewById(R.id.snackMessage);
        // The snackbar text is undo_delete_message with the song's title filled in.
        assertEquals(activity.getString(R.string.undo_delete_message, "Lemonade"), message.getText().toString());

        content.findViewById(R.id.snackButton).performClick();
        idle();
        // Read again from the database, because the undo writes the row and the local object is
        // not updated.
        assertFalse(MusicData.findByPath(lemonade.path).deleted);
        assertEquals(activity.getString(R.string.undo_restore_one, "Lemonade"),
                ((TextView) content.findViewById(R.id.snackMessage)).getText().toString());
    }
}
