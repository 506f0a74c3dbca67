/*
 * Drives MainActivity against a live MobilePaceService: the playlist drawer, picking a playlist,
 * the settings, trash and quit menu rows, and the share button. start() registers the service for
 * binding before the activity is set up and starts it only afterwards. idle() must follow every
 * interaction, because the drawer slides in scroll steps that advance only when computeScroll is
 * called.
 */
package com.cytania.app.rockya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytania.app.rockya.model.DefaultData;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.service.MobilePaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can read the service's playback state after start().
     */
    private ServiceController<MobilePaceService> service;

    /** The host's part (see AppStart): the pace service runs and hands out its binder. */
    private MainActivity start() {
        // Every source reports a 41000 ms duration and no preparation delay, so playback can
        // prepare without audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(41000, 0));
        service = Robolectric.buildService(MobilePaceService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MobilePaceService.class), service.get().onBind(null));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Flags 0 and start id 1; the activity is already bound when the service is started.
        service.startCommand(0, 1);
        idle(activity);
        return activity;
    }

    /** Robolectric draws no frames: the drawer's scroll steps run here as a draw pass would run them. */
    private static void idle(MainActivity activity) {
        // 100 rounds of 20 ms, 2 s of looper time in all, each followed by a computeScroll, so the
        // drawer can finish opening or closing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.mDrawerLayout.computeScroll();
        }
    }

    private static void click(MainActivity activity, View view) {
        view.performClick();
        idle(activity);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerListsPlaylistsAndMenuAndPickingOneSetsTitleAndPlaylist() {
        // Unlikes the first default song; the liked count of 7 against 8 for all songs, checked
        // below, depends on this.
        MusicData.findByPath(DefaultData.defaultMusics[0].path).setLiked(false);
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.pl_all), activity.mTitleView.getText().toString());
        View menu = activity.findViewById(R.id.action_bar_menu);
        click(activity, menu);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mPlaylistNav));

        ListView list = activity.mPlaylistNav.mPlaylists;
        int[] names = {R.string.pl_all, R.string.pl_liked, R.string.pl_featured};
        // Counts are compared as the text shown in each row.
        String[] counts = {"8", "7", "8"};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(names[i]), text(list.getChildAt(i), R.id.item_title));
            assertEquals(counts[i], text(list.getChildAt(i), R.id.item_counter));
        }
        // Row 3 sits between the playlists and the menu rows and is disabled.
        assertFalse(list.getAdapter().isEnabled(3));
        // Menu rows follow at positions 4 to 6.
        int[] menuItems = {R.string.settings, R.string.trash, R.string.quit};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(menuItems[i]), text(list.getChildAt(4 + i), R.id.item_title));
        }

        // performItemClick takes the row view, its position and its id, here 1 and 1 for the liked
        // playlist.
        list.performItemClick(list.getChildAt(1), 1, 1);
        idle(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mPlaylistNav));
        assertEquals(activity.getString(R.string.pl_liked), activity.mTitleView.getText().toString());
        // The service's playlist selector now holds the liked playlist's key.
        assertEquals(DefaultData.LIKED_PLAYLIST_NAME, service.get().playback.selector.playlistKey);

        // The menu button toggles the drawer, opening it and then closing it.
        click(activity, menu);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mPlaylistNav));
        click(activity, menu);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mPlaylistNav));
    }

    @Test
    public void menuRowsOpenSettingsAndTrashAndQuitStopsTheService() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Drains the for-result starts made during setup, together with their matching plain
        // entries, so the next entries are the ones this test makes.
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity();
        }
        ListView list = activity.mPlaylistNav.mPlaylists;
        click(activity, activity.findViewById(R.id.action_bar_menu));

        list.performItemClick(list.getChildAt(4), 4, 4);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings uses request code 4 and trash uses request code 2.
        assertEquals(4, settings.requestCode);
        list.performItemClick(list.getChildAt(5), 5, 5);
        ShadowActivity.IntentForResult trash = shadow.getNextStartedActivityForResult();
        assertEquals(TrashActivity.class.getName(), trash.intent.getComponent().getClassName());
        assertEquals(2, trash.requestCode);

        // The shadow ActivityManager reports the pace service as running; that component is the
        // one the quit row is expected to stop.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MobilePaceService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // Quit finishes the activity and stops that service.
        list.performItemClick(list.getChildAt(6), 6, 6);
        assertTrue(activity.isFinishing());
        assertEquals(running.service, shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void shareButtonOpensTheChooserWithTheAppsTextAndUrl() {
        MainActivity activity = start();
        click(activity, activity.findViewById(R.id.btn_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Other starts may come first, so entries are skipped until the chooser appears; if none
        // exists, chooser becomes null and the loop throws.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the message and the site name joined by a space and ends
        // with the website url; the text itself is the failure message.
        assertTrue(text, text.startsWith(activity.getString(R.string.social_share_msg) + " "
                + activity.getString(R.string.social_share_site)));
        assertTrue(text, text.endsWith(activity.getString(R.string.social_website_url)));
    }
}
