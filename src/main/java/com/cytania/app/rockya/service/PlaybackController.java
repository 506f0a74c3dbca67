/*
 * Plays the music the selector chooses for the current SPM, and owns audio focus and the idle
 * timer. Tracks flow from MusicSelector into onMusicChosen, which loads the track, starts it only
 * while playing is true, and reports the change to the pace service. The focus listener and the
 * fade tasks share focusState, mainHandler and audioManager with this class. play must set playing
 * before requestFocusAndPlay. After 20 seconds without a seekTo call, timedOut makes playNext
 * switch to idle music.
 */
package com.cytania.app.rockya.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cytania.app.rockya.R;
import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.music.MusicChangeListener;
import com.cytania.app.rockya.music.MusicPlayer;
import com.cytania.app.rockya.music.MusicSelector;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceController;
import com.cytania.app.rockya.util.Assertions;

import logging.core.Logger;

public final class PlaybackController extends PaceController
        implements MediaPlayer.OnCompletionListener, MusicChangeListener {


    final Runnable fadeOutTask;
    final Runnable fadeInTask;
    private final Runnable idleTimeoutTask;
    private final Handler idleHandler;
    private final Context context;
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public MusicSelector selector;
    public MusicData currentMusic;
    public boolean playing;
    Handler mainHandler;
    AudioManager audioManager;
    AudioFadeState focusState;
    /**
     * Set by IdleTimeoutTask and read once by playNext; cleared whenever the idle timer is started
     * or cancelled.
     */
    boolean timedOut;

    public PlaybackController(MobilePaceService service) {
        super(service);

        this.fadeOutTask = new VolumeFadeOutTask(this);
        this.fadeInTask = new VolumeFadeInTask(this);
        this.audioFocusListener = new AudioFocusListener(this);
        this.idleTimeoutTask = new IdleTimeoutTask(this);

        this.context = service;
        // No looper is given, so this Handler uses the looper of the thread that builds the
        // controller, unlike mainHandler below.
        idleHandler = new Handler();
        MusicPlayer.create(this.context);
        selector = new MusicSelector(this.context);
        selector.listener = this;
        playing = false;

        mainHandler = new Handler(Looper.getMainLooper());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        focusState = new AudioFadeState();
    }

    /**
     * Change current music and notify about the changing.
     */
    private void setCurrentMusic(MusicData curMusic) {
        // Notifies even when the old and new track are the same object, which toggleLike relies on
        // to publish a liked change.
        notifyMusicChanged(currentMusic, curMusic);
        currentMusic = curMusic;
    }

    private void notifyMusicChanged(MusicData oldMusic, MusicData curMusic) {
        MusicInfo oldInfo = (oldMusic == null) ? null : oldMusic.toInfo();
        MusicInfo curInfo = (curMusic == null) ? null : curMusic.toInfo();

        if (curInfo != null) {
            // Stamps the new track with the player's current position in milliseconds.
            curInfo.addedTime = MusicPlayer.getInstance().player.getCurrentPosition();
        }
        paceService.onMusicChanged(false, oldInfo, curInfo);
    }

    private void notifyPlayingChanged(boolean isPlaying) {
        paceService.onPlayStateChanged(false, isPlaying);
    }

    private void startIdleTimer() {
        timedOut = false;
        // After 20000 ms, that is 20 seconds, without a restart, IdleTimeoutTask sets timedOut.
        idleHandler.postDelayed(idleTimeoutTask, 20000);
    }

    private void cancelIdleTimer() {
        timedOut = false;
        idleHandler.removeCallbacks(idleTimeoutTask);
    }

    @Override
    public final void seekTo(int spm) {
        // Cancelling before starting leaves a single pending timeout, so each SPM change pushes
        // the idle deadline back by 20 seconds.
        cancelIdleTimer();
        startIdleTimer();
        selector.onSpmChanged(spm);
    }

    @Override
    public final void play() {
        Logger.debug("play");
        // Must be true before requestFocusAndPlay, which returns false at once when not playing;
        // it is reset if focus is denied, and in that case no play-state change is sent.
        playing = true;
        if (!requestFocusAndPlay()) {
            playing = false;
        } else {
            if (currentMusic == null) {
                // No music chosen yet, pick one.
                selector.changeToIdleMusic();
            } else {
                startIdleTimer();
            }
            notifyPlayingChanged(true);
        }
    }

    @Override
    public final void pause() {
        Logger.debug("pause");
        // Without a current track, a full stop also resets the selector; either way audio focus is
        // released, so the next play requests it again.
        if (currentMusic == null) {
            Logger.warn("No music to pause, do stop");
            stopPlayback();
        } else {
            MusicPlayer musicPlayer = MusicPlayer.getInstance();
            if (musicPlayer.player.isPlaying()) {
                musicPlayer.player.pause();
            }
            this.releaseAudioFocus();
        }
        playing = false;
        cancelIdleTimer();
        notifyPlayingChanged(false);
    }

    @Override
    public final void quit() {
        Logger.debug("quit");
        stopPlayback();
    }

    @Override
    public final boolean toggleLike() {
        if (!Assertions.assertTrue(currentMusic != null,
                "You can't toggle like when no current music!")) {
            return false;
        }

        boolean isLiked;

        // The new liked state is the opposite of isLinkedToLiked, and that new state is returned;
        // false is also returned when there is no current music.
        if (currentMusic.isLinkedToLiked()) {
            currentMusic.setLiked(false);
            isLiked = false;
        } else {
            currentMusic.setLiked(true);
            isLiked = true;
        }

        setCurrentMusic(currentMusic);

        return isLiked;
    }

    @Override
    public final boolean playNext() {
        boolean success = false;
        boolean toIdle = timedOut;
        // After the idle timeout, switch to an idle music first.
        if (timedOut) {
            timedOut = false;
            success = selector.changeToIdleMusic();
        }
        if (!success) {
            selector.prepareNext();
            if (selector.nextIndex >= 0) {
                success = selector.changeTo(selector.nextIndex);
            } else {
                success = false;
            }
            // After a failed change the selector's current music is cleared; the controller's own
            // track is then reloaded below and played again if playing, or, with no track, a
            // warning is logged and null is reported.
            if (!success) {
                selector.currentMusic = null;
            }
        }
        if (!success) {
            onMusicChosen(currentMusic);
        }

        Logger.debugFormat("To next music, to idle %s, change success %s",
                toIdle, success);
        return success;
    }

    @Override
    public final boolean removeCurrentMusic() {
        if (!Assertions.assertTrue(currentMusic != null,
                "You can't remove music when no current music!")) {
            return false;
        }

        // The track is saved as deleted before moving on; if no next track exists, playback stops
        // and the selector is reset.
        currentMusic.deleted = true;
        currentMusic.save();

        if (playNext()) {
            return true;
        }

        Logger.warn("No more musics on current BPM.");
        stopPlayback();
        return false;
    }

    @Override
    public final void resume() {
        // Reports the current track with a null previous track, together with the current play
        // state, without changing either.
        notifyMusicChanged(null, currentMusic);
        notifyPlayingChanged(playing);
    }

    @Override
    public final boolean hasCurrentMusic() {
        return currentMusic != null;
    }

    /**
     * Music/BPM Change listeners
     */

    @Override
    public final void onSpmWindowChanged() {
        // Reports a null track only while nothing is selected; when there is a current track, this
        // does nothing.
        if (currentMusic == null) {
            setCurrentMusic(null);
        }
    }

    @Override
    public final void onMusicChosen(MusicData music) {
        if (music == null) {
            Logger.warn("No music to play");
        } else {
            MusicPlayer musicPlayer = MusicPlayer.getInstance();
            musicPlayer.loadMusic(music.path);
            musicPlayer.player.setOnCompletionListener(this);
            // Starts the track only if playing is true; a track chosen while paused is loaded but
            // left stopped.
            requestFocusAndPlay();
        }

        setCurrentMusic(music);
    }

    /**
     * Audio Focus relative state change.
     */

    private boolean requestFocusAndPlay() {
        if (!playing) {
            return false;
        }

        boolean ok;

        // Focus is requested only when it is not already held; a denial shows a long toast and
        // leaves the player untouched.
        if (!focusState.audioFocusGranted) {
            int audioFocusResult =
                    audioManager.requestAudioFocus(
                            this.audioFocusListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
            ok = audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            if (ok) {
                Logger.debug("Audio focus got.");
                focusState.audioFocusGranted = true;
            } else {
                Toast.makeText(
                        this.context,
                        R.string.notify_close_other_audio_apps,
                        Toast.LENGTH_LONG).show();
            }
        } else {
            ok = true;
        }

        if (ok) {
            // Now we can play.
            MusicPlayer musicPlayer = MusicPlayer.getInstance();
            if (!musicPlayer.player.isPlaying()) {
                musicPlayer.player.start();
            }
        }

        return ok;
    }

    private void stopPlayback() {
        MusicPlayer musicPlayer = MusicPlayer.getInstance();
        // After this, play finds no current music and asks the selector for idle music again.
        musicPlayer.player.stop();
        selector.reset();
        setCurrentMusic(null);
        releaseAudioFocus();
    }

    /**
     * Callback when music of the currentSpm(current BPM) play complete.
     * We need to change to next music.
     */

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Logger.info("Music complete, play next one");
        // Set as the player's completion listener in onMusicChosen, so each finished track moves
        // on to the next one, or to idle music after a timeout.
        playNext();
    }

    private void releaseAudioFocus() {
        this.audioManager.abandonAudioFocus(this.audioFocusListener);
        // Cleared so the next requestFocusAndPlay asks the system for focus again.
        focusState.audioFocusGranted = false;
    }
}
