package com.cytania.app.rockya.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.cytania.app.rockya.util.Assertions;

import java.io.File;

import logging.core.Logger;

/**
 * A single player for the whole process; create must run before getInstance.
 */
public final class MusicPlayer {

    private static MusicPlayer instance = null;

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static MusicPlayer create(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context);
        }
        return instance;
    }
    public static MusicPlayer getInstance() {
        Assertions.assertTrue(
                instance != null, "Music Player must create before get its instance.");
        return instance;
    }

    public MediaPlayer player;

    Context context;

    private MusicPlayer(Context context) {
        this.context = context;
        player = new MediaPlayer();
        // The stream type must be set before a data source is prepared.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Ensure play the music when screen locked.
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * Load and prepare a music file,
     * This action will cost a bit of time.
     * @param musicPath Path of the music, a music *should* exists.
     * @return if the LOAD action success and the music prepare success.
     *          false on error, see Logs.
     */
    public boolean loadMusic(String musicPath) {
        // Paths under /android_asset/ are read from the app's assets, so "/android_asset/a.mp3"
        // opens "a.mp3". Only disk files get the readability check.
        boolean isDiskFile = !musicPath.startsWith("/android_asset/");
        if (isDiskFile && !new File(musicPath).canRead()) {
            Logger.error("Music " + musicPath + " not exists or not a file");
            return false;
        }
        // Kill current music
        if (player.isPlaying()) {
            player.stop();
        }
        // reset returns the player to its idle state, the only state that accepts setDataSource.
        player.reset();
        try {
            if (isDiskFile) {
                player.setDataSource(musicPath);
            } else {
                AssetFileDescriptor afd =
                        context.getAssets()
                                .openFd(musicPath.substring("/android_asset/".length()));
                player.setDataSource(
                        afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            // prepare blocks until the file is ready. On failure the previous track has already
            // been stopped and reset.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
