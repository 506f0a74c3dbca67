/*
 * Service that, on each start command, attaches the volume fade-out task and sets up its Handler
 * and Vibrator. It then answers connection changes reported through ChannelChecker by posting a
 * restore task on connect and a stop-playback task on disconnect.
 */
package com.cytania.app.rockya.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;

import com.cytania.app.rockya.pace.PlaybackListener;
import com.cytania.app.rockya.util.ChannelChecker;

import timber.log.Timber;

public class WearPaceService extends ChannelChecker implements PlaybackListener {

    Handler handler;
    Vibrator vibrator;

    public WearPaceService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);
        Timber.i("WearPaceService: onStartCommand");
        VolumeFadeOutTask.attach(this);
        // start() and stop() post through this Handler, so they depend on a start command having
        // run first.
        handler = new Handler();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        return ret;
    }

    @Override
    public void onDestroy() {
        Timber.i("WearPaceService: onDestroy");
        super.onDestroy();
    }

    @Override
    public void start() {
        Timber.i("Connected to mobile. Restore the app state.");
        handler.post(new WatchConnectedTask(this));
    }

    @Override
    public void stop() {
        Timber.i("Disconnected to mobile, stop playing.");
        handler.post(new StopPlaybackTask(this));
    }
}
