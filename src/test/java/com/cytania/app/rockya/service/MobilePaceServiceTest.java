/*
 * Exercises MobilePaceService through PaceHost in three tests. The first sends broadcast commands:
 * play, pause, toggle, like, next, remove and quit. The second covers song choice from reported
 * SPM, the idle fallback, and restoring state after the service dies. The third covers the
 * notification, lock-screen metadata, media buttons and audio focus. Each command goes through
 * h.send, and its effects are read from the service, PlaybackController, the shadowed MediaPlayer,
 * the wake lock, sensor listeners and notifications. Every test starts at rest, so the first song
 * played is an idle one of at most 80 BPM.
 */
package com.cytania.app.rockya.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.music.MusicPlayer;
import com.cytania.app.rockya.ui.widget.MediaSessionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MobilePaceServiceTest {

    @Test
    public void commandsByBroadcast() {
        PaceHost h = PaceHost.start();
        // The binder PaceHost got leads to the same instance as the started service.
        assertSame(h.service, h.bound);
        PlaybackController p = h.service.playback;
        SensorManager sensors = (SensorManager) h.app.getSystemService(Context.SENSOR_SERVICE);

        h.send("/event/service/play");
        // A second play (a media key, the watch) takes no second pause to let the CPU sleep.
        h.send("/event/service/play");
        MusicData first = p.currentMusic;
        assertTrue(h.service.isPlaying);
        // The latest wake lock created is the one play took.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Play holds the wake lock, starts the player and registers the step counter; pause below
        // undoes all three.
        assertTrue(wakeLock.isHeld());
        assertTrue(first.userBpm <= 80);
        assertEquals(State.STARTED, shadowOf(MusicPlayer.getInstance().player).getState());
        assertTrue(shadowOf(sensors).hasListener(h.service.stepCounter));

        h.send("/event/service/pause");
        assertFalse(wakeLock.isHeld());
        assertFalse(h.service.isPlaying);
        assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().player).getState());
        assertFalse(shadowOf(sensors).hasListener(h.service.stepCounter));
        // Toggle from paused plays again; the quit at the end counts on the wake lock being held
        // once more.
        h.send("/event/service/toggle");
        assertTrue(h.service.isPlaying);

        // The sample songs start out liked.
        h.send("/event/music/toggle");
        // Toggling unlikes: the link to liked is gone and the song state sent out says not liked.
        assertFalse(first.isLinkedToLiked());
        assertFalse(h.music().liked);

        // Next picks another idle song.
        h.send("/event/music/next");
        MusicData second = p.currentMusic;
        assertNotEquals(first.path, second.path);
        assertTrue(second.userBpm <= 80);

        // No other idle song is left: the removed one goes to the trash and playback stops.
        h.send("/event/music/remove");
        // The row is kept and only flagged deleted; no song is current afterwards.
        assertTrue(MusicData.findByPath(second.path).deleted);
        assertNull(p.currentMusic);

        // Quit while the play toggled above still holds the wake lock.
        assertTrue(wakeLock.isHeld());
        h.send("/event/app/quit");
        // Quit makes the service stop itself. The destroy that follows must release the wake lock,
        // store false for recorder_crashed, stop the player and clear every notification.
        assertTrue(shadowOf(h.service).isStoppedBySelf());
        h.controller.destroy();
        assertFalse(wakeLock.isHeld());
        // The default of true makes this fail when the flag was never written.
        assertFalse(h.app.getSharedPreferences("app_status", 0).getBoolean("recorder_crashed", true));
        assertEquals(State.STOPPED, shadowOf(MusicPlayer.getInstance().player).getState());
        NotificationManager nm = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void paceChoosesMusicAndCrashRestores() {
        PaceHost h = PaceHost.start();
        h.send("/event/service/play");
        PlaybackController p = h.service.playback;
        MusicData idle = p.currentMusic;
        // SPM as the pedometer or the watch reports it: three steady samples change the song.
        h.service.onSpmChanged(false, 130);
        h.service.onSpmChanged(false, 130);
        // After two samples the idle song is still playing.
        assertSame(idle, p.currentMusic);
        h.service.onSpmChanged(false, 130);
        // The new song is within 10 % of the pace: 130 ± 13.
        assertTrue(Math.abs(p.currentMusic.userBpm - 130) <= 13);
        assertEquals(State.STARTED, shadowOf(MusicPlayer.getInstance().player).getState());
        assertEquals(p.currentMusic.path, h.music().path);

        // No pace for 20 s: when the song ends, idle music follows.
        h.idle(31000);
        // Idle music starts playing on its own, with no play command sent.
        MusicData after = p.currentMusic;
        assertTrue(after.userBpm <= 80);
        assertEquals(State.STARTED, shadowOf(MusicPlayer.getInstance().player).getState());

        // The service dies without onDestroy; the next start restores song, SPM and play state.
        PaceHost next = PaceHost.start();
        // The song restored is the idle one playing last, not the 130 BPM one.
        assertEquals(after.path, next.musics.get(0).path);
        assertEquals(Arrays.asList(130, 130, 130), next.spms);
        assertEquals(Arrays.asList(true), next.plays);
    }

    @Test
    public void notificationMediaKeysAndAudioFocus() {
        PaceHost h = PaceHost.start();
        AudioManager audio = (AudioManager) h.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
        h.send("/event/service/play");
        MusicData song = h.service.playback.currentMusic;

        // The notification shows the song; its next button moves on.
        NotificationManager nm = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the id R.string.app_name.
        Notification n = shadowOf(nm).getNotification(R.string.app_name);
        // Applying the RemoteViews gives real views whose text and button can be checked.
        View v = n.contentView.apply(h.app, new FrameLayout(h.app));
        assertEquals(song.title, ((TextView) v.findViewById(R.id.music_title)).getText().toString());
        // The click fires the button's pending intent; idle(0) lets it be delivered.
        v.findViewById(R.id.btn_next).performClick();
        h.idle(0);
        assertNotEquals(song.path, h.service.playback.currentMusic.path);
        song = h.service.playback.currentMusic;

        // The lock screen client shows title and artist.
        MediaSessionController session = ReflectionHelpers.getField(h.service, "mediaSessionController");
        Bundle meta = ReflectionHelpers.getField(session.remoteControlClient, "mMetadata");
        // The bundle keys are the numeric metadata key constants turned into strings.
        assertEquals(song.title, meta.getString("" + MediaMetadataRetriever.METADATA_KEY_TITLE));
        assertEquals(song.artist, meta.getString("" + MediaMetadataRetriever.METADATA_KEY_ARTIST));
        assertEquals(RemoteControlClient.PLAYSTATE_PLAYING,
                (int) ReflectionHelpers.getField(session.remoteControlClient, "mPlaybackState"));

        // Media keys come as an ordered broadcast to RemoteControlReceiver.
        h.app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)), null);
        // PLAY_PAUSE toggles playing off; the PLAY key below turns it on again.
        h.idle(0);
        assertFalse(h.service.isPlaying);
        h.app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), null);
        h.idle(0);
        assertTrue(h.service.isPlaying);

        // Another app ducks us, then gives focus back; a loss pauses.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // The listener comes from the last focus request, the one made when play started.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        h.idle(1000);
        // A second of looper time after ducking, the volume is down from 11 to 5; after the gain
        // it is back to 11.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        h.idle(1000);
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A permanent loss pauses at once, with no idle needed.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(h.service.isPlaying);
        assertEquals(State.PAUSED, shadowOf(MusicPlayer.getInstance().player).getState());

        // Focus refused: the user is told and nothing plays.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // The next focus request is refused, so play leaves playback off and shows the toast
        // asking to close other audio apps.
        h.send("/event/service/play");
        assertFalse(h.service.playback.playing);
        assertEquals(h.app.getString(R.string.notify_close_other_audio_apps), ShadowToast.getTextOfLatestToast());
    }
}
