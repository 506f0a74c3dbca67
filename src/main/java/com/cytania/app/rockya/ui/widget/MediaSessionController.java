/*
 * Mirrors pace events onto the lock-screen RemoteControlClient: a new track replaces its title,
 * artist and duration, no track leaves just the app name as title, and play changes set playing or
 * paused state. Step, spm and running events do nothing. The owner must assign remoteControlClient
 * before events arrive; onPlayChanged skips a null client, while in onMusicChanged a null client
 * throws and lands in the catch.
 */
package com.cytania.app.rockya.ui.widget;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceListener;

/**
 * Pushes track metadata and play state to remoteControlClient. This class never assigns
 * mediaButtonReceiver or remoteControlClient itself.
 */
public final class MediaSessionController implements PaceListener {
    public final Context context;
    public final AudioManager audioManager;

    public ComponentName mediaButtonReceiver;
    /**
     * Must be set by the owner before track or play updates can reach the lock screen.
     */
    public RemoteControlClient remoteControlClient;

    public MediaSessionController(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onMusicChanged(MusicInfo before, MusicInfo now) {
        try {
            if (now != null) {
                // editMetadata(true) starts from empty metadata, so fields from the previous track
                // do not carry over.
                remoteControlClient.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, now.title)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, now.artist)
                        .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, now.duration)
                        .apply();
            } else {
                // With no track the title falls back to the app name, and editMetadata(true) also
                // clears the old artist and duration.
                String emptyName = context.getResources().getString(R.string.app_name);
                remoteControlClient.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, emptyName)
                        .apply();
            }
        } catch (Exception e) {
            // Any failure here, including a null client, is only printed, so the listener never
            // throws back to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public void onSteps(int steps) {

    }

    @Override
    public void onSpmChanged(int spm) {

    }

    @Override
    public void onRunningChanged(boolean running) {

    }

    @Override
    public void onPlayChanged(boolean play) {
        // Play changes that arrive before the client is set are dropped, not stored for later.
        if (remoteControlClient != null) {
            if (play) {
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            } else {
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
            }
        }
    }
}
