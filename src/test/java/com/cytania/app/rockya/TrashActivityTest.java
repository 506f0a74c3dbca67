/*
 * Marks default songs as deleted, opens TrashActivity and checks that selecting rows shows the
 * put-back button, that put back restores exactly the selected songs, and the snackbar text.
 * trash() must run before setup, since the list is filled when the activity starts. Each tap and
 * click is followed by three seconds of looper time, so animations and the snackbar can settle.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.MusicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrashActivityTest {

    /**
     * Flags a default song as deleted and saves it, so the trash screen lists it.
     */
    private static MusicData trash(int index) {
        MusicData music = MusicData.findByPath(DefaultData.defaultMusics[index].path);
        music.deleted = true;
        music.save();
        return music;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The position also serves as the row id.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void selectedSongIsPutBackWithASnackbar() {
        MusicData lemonade = trash(1);
        TrashActivity activity = Robolectric.setupActivity(TrashActivity.class);
        ListView list = activity.mMusicList;
        // Only the one trashed song is listed, with its title, author and bpm.
        assertEquals(1, list.getChildCount());
        assertEquals("Lemonade", text(list.getChildAt(0), R.id.item_title));
        assertEquals("DL Sounds", text(list.getChildAt(0), R.id.item_author));
        assertEquals("160", text(list.getChildAt(0), R.id.item_bpm_value));
        // The put-back button stays gone until a row is selected.
        assertEquals(View.GONE, activity.mBtnPutBack.getVisibility());

        tap(list, 0);
        assertEquals(View.VISIBLE, activity.mBtnPutBack.getVisibility());
        activity.mBtnPutBack.performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(MusicData.findByPath(lemonade.path).deleted);
        // A single restore uses the one-song message with the song's title.
        assertEquals(activity.getString(R.string.undo_restore_one, "Lemonade"),
                text(list.getRootView(), R.id.snackMessage));

        activity.onBackPressed();
        // Leaving returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void deselectHidesTheButtonAndPutBackRestoresExactlyTheSelectedRows() {
        // Celtic has to be row 1, since tapping rows 0 and 2 later restores the other two.
        MusicData tbone = trash(4), celtic = trash(5), rnb = trash(7);
        TrashActivity activity = Robolectric.setupActivity(TrashActivity.class);
        ListView list = activity.mMusicList;
        // Tapping the same row twice selects it and then deselects it, which hides the button
        // again.
        tap(list, 1);
        tap(list, 1);
        assertEquals(View.GONE, activity.mBtnPutBack.getVisibility());

        tap(list, 0);
        tap(list, 2);
        activity.mBtnPutBack.performClick();
        idle();
        // Only the unselected Celtic row remains, and only its song stays deleted.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(celtic.title, text(list.getChildAt(0), R.id.item_title));
        assertFalse(MusicData.findByPath(rnb.path).deleted);
        assertFalse(MusicData.findByPath(tbone.path).deleted);
        assertTrue(MusicData.findByPath(celtic.path).deleted);
        // Two restored songs use the many-songs message, formatted with rnb's title and 1.
        assertEquals(activity.getString(R.string.undo_restore_many, rnb.title, 1),
                text(list.getRootView(), R.id.snackMessage));
    }
}
