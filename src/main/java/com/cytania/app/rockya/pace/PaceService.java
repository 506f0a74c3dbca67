/*
 * Routes pace events from PACE_CTRL broadcasts and from the wearable into the player controller
 * and the UI hooks. The on* change methods mirror local state to the wearable and to every
 * PaceListener. The working references uiController, controller and wearSync are assigned only in
 * onStartCommand, so handleEvent and onDestroy depend on the service having been started, not just
 * bound. Each change method takes a fromWear flag so that a change which came from the wearable is
 * not sent back to it.
 */
package com.cytania.app.rockya.pace;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Service that handles pace control events, drives the music player and syncs state with the wearable.
 */
public class PaceService extends Service {

    private final BroadcastReceiver screenReceiver = new ScreenOffReceiver(this);
    private final IBinder binder = new ServiceBinder(this);
    /** Maps control event paths to analytics event names. */
    static final HashMap<String, String> eventMap;
    /**
     * Built in the constructor, but used only through uiController once onStartCommand copies the
     * reference over.
     */
    public PaceUiController uiHelper;
    /**
     * Null until onStartCommand runs. handleEvent and onDestroy use this field, controller and
     * wearSync, and never the helper fields.
     */
    public PaceUiController uiController;
    public PaceController controller;
    protected PaceController player;
    public WearSync wearSync;
    protected WearSync wearHelper;
    /**
     * Holds the last state passed to onPlayStateChanged; handleEvent reads it to decide how a
     * toggle resolves.
     */
    public boolean isPlaying;
    /**
     * Notified in insertion order. A listener added twice is notified twice, and removeListener
     * removes only one occurrence.
     */
    public List<PaceListener> listeners;
    private PowerManager.WakeLock wakeLock;
    private PaceControlReceiver controlReceiver;

    static {
        eventMap = new HashMap<String, String>();
        eventMap.put("/event/app/quit", "btn_quit");
        eventMap.put("/event/service/play", "btn_play");
        eventMap.put("/event/service/pause", "btn_pause");
        eventMap.put("/event/music/remove", "btn_remove");
        eventMap.put("/event/music/toggle", "btn_toggle");
        eventMap.put("/event/music/next", "btn_next");
    }

    public PaceService() {
        uiHelper = new PaceUiController(this);
        player = new PaceController(this);
        wearHelper = new WearSync(this);
        listeners = new ArrayList<PaceListener>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The control receiver is registered here rather than in onBind, so PACE_CTRL broadcasts
        // reach the service only after a start command.
        controlReceiver = new PaceControlReceiver(this);
        registerControl(controlReceiver);

        // Activates the collaborators built in the constructor; until this line runs, these three
        // fields are null.
        uiController = uiHelper;
        controller = player;
        wearSync = wearHelper;

        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenStateFilter);
        // A partial wake lock keeps the CPU running while the screen is off. It is acquired on
        // play and released on pause or destroy.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.cytania.app.tag.WAKE_LOG");
        // A repeated play must not need a second pause: one release lets the lock go.
        wakeLock.setReferenceCounted(false);


        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.i("PaceService: onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        // Control broadcasts are unregistered first, so no event reaches handleEvent while the
        // controller and the wear link are shutting down.
        unregisterControl(controlReceiver);
        controlReceiver = null;
        uiController.onRestore();
        controller.quit();
        wearSync.disconnect();
        // Releases the lock only if it is held, since a pause may already have let it go.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        unregisterReceiver(screenReceiver);
    }

    /**
     * Handles one event path. A toggle is rewritten first: with isPlaying true,
     * "/event/service/toggle" becomes "/event/service/pause", and with it false it becomes play.
     * Paths not listed here, including "/event/music/playlist", do nothing.
     */
    public final void handleEvent(String path) {
        String ePath = path;
        if (path.equals("/event/service/toggle")) {
            ePath = isPlaying
                    ? "/event/service/pause"
                    : "/event/service/play";
        }

        if (ePath.equals("/event/app/restore")) {
            controller.resume();
        } else if (ePath.equals("/event/app/quit")) {
            stopSelf();
        } else if (ePath.equals("/event/service/play")) {
            // Play and pause drive the controller and the UI hooks but leave isPlaying alone; only
            // onPlayStateChanged sets it.
            controller.play();
            uiController.onStart();
            wakeLock.acquire();
        } else if (ePath.equals("/event/service/pause")) {
            controller.pause();
            uiController.onPause();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } else if (ePath.equals("/event/music/remove")) {
            // Music events need a current music; without one they are logged and dropped.
            if (controller.hasCurrentMusic())
                controller.removeCurrentMusic();
            else
                Timber.w("Remove music with no current music, ignore it");
        } else if (ePath.equals("/event/music/next")) {
            if (controller.hasCurrentMusic())
                controller.playNext();
            else
                Timber.w("Get next music with no current music, ignore it");
        } else if (ePath.equals("/event/music/toggle")) {
            if (controller.hasCurrentMusic())
                controller.toggleLike();
            else
                Timber.w("Like music with no current music, ignore it");
        }

        else if (ePath.equals("/event/music/playlist")) {
            // Playlist events need no handling here.
        }
    }

    /**
     * MusicChangeRunnable calls this with fromWear true for a change relayed from the wearable, so
     * the change is not sent back. Otherwise it is pushed to the wearable first. Analytics logs
     * btn_like or btn_dislike from the started music's liked flag, and logs nothing when started
     * is null.
     */
    public final void onMusicChanged(boolean fromWear, MusicInfo stopped, MusicInfo started) {
        if (!fromWear)
            wearSync.sendMusicChange(stopped, started);

        if (started != null) {
            com.cytania.app.rockya.util.Analytics.onEventWithCaller(this,
                    started.liked ? "btn_like" : "btn_dislike", "");
        }

        for (PaceListener listener : listeners) {
            listener.onMusicChanged(stopped, started);
        }
    }

    /**
     * isPlaying is set before listeners are notified, so a listener that reads it sees the new
     * state.
     */
    public final void onPlayStateChanged(boolean fromWear, boolean playing) {
        if (!fromWear)
            wearSync.sendPlayChange(playing);

        this.isPlaying = playing;

        for (PaceListener listener : listeners) {
            listener.onPlayChanged(playing);
        }
    }

    public final void onStepsChanged(boolean fromWear, int step) {
        if (!fromWear)
            wearSync.sendStep(step);

        Timber.d("Steps Changed to " + step);
        for (PaceListener listener : listeners) {
            listener.onSteps(step);
        }
    }

    /**
     * The new cadence also goes to controller.seekTo before any listener hears about it.
     */
    public final void onSpmChanged(boolean fromWear, int spm) {
        if (!fromWear)
            wearSync.sendSpm(spm);

        Timber.i("The Step per minute change to " + spm);
        controller.seekTo(spm);
        for (PaceListener listener : listeners) {
            listener.onSpmChanged(spm);
        }
    }

    /**
     * Registers the provider's receiver for PACE_CTRL, and returns without registering when
     * assertTrue reports a null receiver.
     */
    public final void registerControl(ReceiverProvider provider) {
        if (!com.cytania.app.rockya.util.Assertions.assertTrue(provider.getReceiver() != null, "receiver has no broadcast receiver"))
            return;
        IntentFilter controlFilter = new IntentFilter("com.cytania.app.action.PACE_CTRL");
        registerReceiver(provider.getReceiver(), controlFilter);
    }

    /**
     * Must receive the same provider whose receiver was registered, because unregisterReceiver
     * takes that exact receiver instance.
     */
    public final void unregisterControl(ReceiverProvider provider) {
        if (!com.cytania.app.rockya.util.Assertions.assertTrue(provider.getReceiver() != null, "receiver has no broadcast receiver"))
            return;
        unregisterReceiver(provider.getReceiver());
    }

    public final void addListener(PaceListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(PaceListener listener) {
        listeners.remove(listener);
    }
}
