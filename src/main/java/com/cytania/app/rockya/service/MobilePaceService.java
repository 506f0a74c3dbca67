/*
 * Runs the phone-side pace service. onStartCommand builds the playback controller, notification
 * controller, recorder state store and media session, registers them as listeners, and then
 * restores state saved before a crash. start and stop switch the UI controller between uiHelper
 * and stepCounter and post a running-state change to all listeners. onDestroy removes those
 * registrations and clears the crash flag. Because mainHandler is created in onStartCommand, start
 * and stop rely on it having run first.
 */
package com.cytania.app.rockya.service;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.Looper;

import com.cytania.app.rockya.mock.MockBeatPlayer;
import com.cytania.app.rockya.pace.PlaybackListener;
import com.cytania.app.rockya.ui.widget.MediaSessionController;
import com.cytania.app.rockya.ui.widget.NotificationController;
import com.cytania.app.rockya.ui.widget.RemoteControlReceiver;
import com.cytania.app.rockya.util.ChannelChecker;
import com.cytania.app.rockya.util.MainService;

import logging.core.Logger;

public class MobilePaceService extends MainService implements PlaybackListener {

    public PlaybackController playback;

    private RecorderStateStore recorderState;

    private Handler mainHandler;

    private NotificationController notificationController;

    private MediaSessionController mediaSessionController;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Calls the base class first and returns its result unchanged at the end.
        int result = super.onStartCommand(intent, flags, startId);
        Logger.info("MobilePaceService: onStartCommand");

        playback = new PlaybackController(this);
        // The same controller is stored in the inherited controller field, so both names
        // refer to one instance.
        controller = playback;

        // Makes this service the wear manager's listener; the testing channel branch below clears
        // this again.
        wearManager.listener = this;

        notificationController = new NotificationController(this);
        // Each registration is removed in onDestroy.
        this.addListener(notificationController);
        registerControl(notificationController);

        recorderState = new RecorderStateStore(this);
        this.addListener(recorderState);

        this.mediaSessionController = new MediaSessionController(this);
        MediaSessionController session = this.mediaSessionController;
        // Register the media button receiver and the remote control client.
        session.mediaButtonReceiver = new ComponentName(
                session.context.getPackageName(), RemoteControlReceiver.class.getName());
        session.audioManager.registerMediaButtonEventReceiver(session.mediaButtonReceiver);
        if (session.remoteControlClient == null) {
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(session.mediaButtonReceiver);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(session.context, 0, mediaButtonIntent, 0);
            session.remoteControlClient = new RemoteControlClient(pendingIntent);
            session.audioManager.registerRemoteControlClient(session.remoteControlClient);
        }
        // The session starts out paused, and takes play, play/pause, pause and next.
        session.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        session.remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                | RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        this.addListener(this.mediaSessionController);

        // Runs once the controller exists, because restoreState hands recovered music to
        // controller.onMusicChosen; when there is no crash flag, it only sets the flag.
        recorderState.restoreState(this, playback);

        mainHandler = new Handler(Looper.getMainLooper());
        // In the testing channel a MockBeatPlayer drives the UI instead of the watch, and a play
        // event is sent after 1000 ms.
        if (ChannelChecker.isTestinChannel(this)) {
            wearManager.listener = null;
            uiController = new MockBeatPlayer(this);
            mainHandler.postDelayed(new PlayEventTask(this), 1000);
        }

        return result;
    }

    @Override
    public void onDestroy() {

        Logger.info("MobilePaceService: onDestroy");
        this.removeListener(notificationController);
        this.removeListener(recorderState);
        this.removeListener(this.mediaSessionController);
        unregisterControl(notificationController);
        notificationController.cancelNotification();

        // Clearing the crash flag marks a normal shutdown; if the process ends without onDestroy,
        // the flag stays true and restoreState recovers state on the next start. commit writes it
        // synchronously.
        SharedPreferences.Editor editor = recorderState.prefs.edit();
        editor.putBoolean("recorder_crashed", false);
        editor.commit();

        MediaSessionController session = this.mediaSessionController;
        // Undoes both registrations made in onStartCommand and nulls the fields, so the media
        // session no longer refers to the receiver or client.
        session.audioManager.unregisterRemoteControlClient(session.remoteControlClient);
        session.remoteControlClient = null;
        session.audioManager.unregisterMediaButtonEventReceiver(session.mediaButtonReceiver);
        session.mediaButtonReceiver = null;
        this.mediaSessionController = null;

        super.onDestroy();
    }

    @Override
    public final void start() {
        Logger.info("Connected to watch, use pace detector on watch.");

        stepCounter.onRestore();
        uiController = uiHelper;

        // Posting defers the listener loop to the main looper, so when start runs on that thread,
        // onRunningChanged(true) reaches listeners only after start returns.
        mainHandler.post(new WatchConnectedTask(this));
    }

    @Override
    public final void stop() {
        Logger.info("Disconnected to watch, use pace detector on mobile.");

        uiController = stepCounter;

        stepCounter.initialize();
        // Counting restarts on the phone only while playback is active; otherwise the counter is
        // just initialized.
        if (isPlaying) {
            stepCounter.onStart();
        }

        mainHandler.post(new WatchDisconnectedTask(this));
    }
}
