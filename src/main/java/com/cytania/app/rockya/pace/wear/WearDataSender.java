/*
 * Connects PaceService and WearClient as the service's WearSync. The send methods turn state
 * changes into "/data" messages or event sends. The receive callbacks parse incoming paths and
 * post Runnables to a main-looper Handler, so inbound changes reach the service on the main
 * thread. Payloads are plain strings, except music changes, which are a two-element Gson array of
 * the stopped and started music. Peer connects and disconnects go to an optional PlaybackListener.
 */
package com.cytania.app.rockya.pace.wear;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pace.PlaybackListener;
import com.cytania.app.rockya.pace.WearSync;

import timber.log.Timber;

public final class WearDataSender extends WearSync implements DataListener,
        SyncCallback, PeerStateListener {

    public WearClient wearClient;
    public PlaybackListener listener;
    Handler handler;

    public static void log(String m) {
        Timber.i(m);
    }

    public WearDataSender(PaceService service) {
        super(service);
        // Bound to the main looper, so every posted Runnable runs on the main thread whatever
        // thread the callback came from.
        handler = new Handler(Looper.getMainLooper());
        // The service itself serves as the Context for the API client.
        wearClient = new WearClient(service);
    }

    /**
     * An empty path is dropped, and the result code is only logged.
     */
    @Override
    public final void onResult(int result, String path) {
        if (!TextUtils.isEmpty(path)) {
            Timber.i("onEventReceived(): %d %s", result, path);
            handler.post(new EventRunnable(this, path));
        }
    }

    @Override
    public final void onDataReceived(String path, String content) {
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.equals(path, "/data/motion/spm")) {
                // Integer.parseInt throws NumberFormatException on a payload that is not a number:
                // "90" posts 90, while "abc" aborts here before anything is posted.
                int spm = Integer.parseInt(content);
                handler.post(new SpmRunnable(this, spm));
                return;
            }
            if (TextUtils.equals(path, "/data/motion/step")) {
                int step = Integer.parseInt(content);
                handler.post(new StepRunnable(this, step));
                return;
            }
            if (TextUtils.equals(path, "/data/music_change")) {
                // Decode the JSON array of the stopped and started music.
                MusicInfo musics[] = new Gson().fromJson(content, MusicInfo[].class);

                handler.post(new MusicChangeRunnable(this, musics));
                return;
            }
            if (TextUtils.equals(path, "/data/play_change")) {
                // Boolean.valueOf is true only for "true", in any letter case; "1" or "yes" gives
                // false.
                boolean playing = Boolean.valueOf(content);
                handler.post(new PlayChangeRunnable(this, playing));
                return;
            }
        }
    }

    @Override
    public final void sendMusicChange(MusicInfo stopped, MusicInfo started) {
        // Order matters: entry 0 is the stopped music and entry 1 the started one, as
        // MusicChangeRunnable reads them. With serializeNulls, a null started music is written as
        // null, so both positions survive.
        MusicInfo musics[] = {stopped, started};
        // Encode both musics as a JSON array.
        String data = new GsonBuilder().serializeNulls().create().toJson(musics);
        wearClient.sendData("/data/music_change", data);
    }

    @Override
    public final void sendPlayChange(boolean isPlaying) {
        wearClient.sendData("/data/play_change", String.valueOf(isPlaying));
    }

    @Override
    public final void sendStep(int step) {
        Timber.d("Send step %d", step);
        wearClient.sendData("/data/motion/step", String.valueOf(step));
    }

    @Override
    public final void sendSpm(int spm) {
        Timber.d("Send spm %d", spm);
        wearClient.sendData("/data/motion/spm", String.valueOf(spm));
    }

    @Override
    public final void sendEvent(String path) {
        WearClient client = wearClient;
        String params[] = new String[1];
        params[0] = path;
        Timber.d("sendEvent: %s",
                params);
        // sending is raised before the task starts, so a disconnect requested in the meantime
        // waits for the send to complete.
        client.sending = true;
        (new PeerSendTask(client))
                .execute(params);
    }

    @Override
    public final void onPeerConnected() {
        // listener is optional; with none set, peer changes are ignored.
        if (listener != null)
            listener.start();
    }

    @Override
    public final void onPeerDisconnected() {
        if (listener != null)
            listener.stop();
    }

    /**
     * Requests teardown. It leaves the event and data lists in the order removeListeners needs,
     * leaves the peer list, then sets connecting so client.disconnect may run. If a send is still
     * pending, that send's completion performs the disconnect.
     */
    @Override
    public final void disconnect() {
        Timber.d("quit");
        WearClient client = wearClient;
        client.eventListeners.remove(this);
        client.removeListeners();
        client.dataListeners.remove(this);
        client.removeListeners();
        wearClient.peerListeners.remove(this);
        Timber.i("Connect: disconnecting");
        client.connecting = true;
        client.disconnect();
    }
}
