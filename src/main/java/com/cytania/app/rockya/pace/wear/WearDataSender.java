package com.cytania.app.rockya.pace.wear;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.a.ae;
import com.google.a.ai;
import com.google.a.ak;
import com.google.a.b.af;
import com.google.a.r;
import com.google.a.x;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pace.PlaybackListener;
import com.cytania.app.rockya.pace.WearSync;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class WearDataSender extends WearSync implements DataListener,
        SyncCallback, PeerStateListener {

    public WearClient wearClient;
    public PlaybackListener listener;
    Handler handler;

    public WearDataSender(PaceService service) {
        super(service);
        handler = new Handler(Looper.getMainLooper());
        wearClient = new WearClient(service);
    }

    @Override
    public final void onResult(int result, String path) {
        if (!TextUtils.isEmpty(path)) {
            a.a.a_2.c("onEventReceived(): %d %s", result, path);
            handler.post(new EventRunnable(this, path));
        }
    }

    @Override
    public final void onDataReceived(String path, String content) {
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.equals(path, "/data/motion/spm")) {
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
                com.google.a.k gson = new com.google.a.k();
                StringReader reader = new StringReader(content);
                com.google.a.d.a_2 jsonReader = new com.google.a.d.a_2(reader);
                Object decoded = gson.a(jsonReader, MusicInfo[].class);
                if (decoded != null) {
                    try {
                        if (jsonReader.f() != com.google.a.d.c.END_DOCUMENT) {
                            throw new x("JSON document was not fully consumed.");
                        }
                    } catch (com.google.a.d.e e) {
                        throw new ae(e);
                    } catch (IOException e) {
                        throw new x(e);
                    }
                }
                MusicInfo musics[] = (MusicInfo[]) af.a(MusicInfo[].class).cast(decoded);

                handler.post(new MusicChangeRunnable(this, musics));
                return;
            }
            if (TextUtils.equals(path, "/data/play_change")) {
                boolean playing = Boolean.valueOf(content);
                handler.post(new PlayChangeRunnable(this, playing));
                return;
            }
        }
    }

    @Override
    public final void sendMusicChange(MusicInfo stopped, MusicInfo started) {
        MusicInfo musics[] = {stopped, started};
        // Encode both musics as a JSON array.
        r builder = new r();
        builder.g = true;
        List factories = new ArrayList<>();
        factories.addAll(builder.e);
        Collections.reverse(factories);
        factories.addAll(builder.f);
        String datePattern = builder.h;
        int dateStyle = builder.i;
        int timeStyle = builder.j;
        com.google.a.a_2 dateAdapter;
        if (datePattern != null && !"".equals(datePattern.trim())) {
            dateAdapter = new com.google.a.a_2(datePattern);
            factories.add(ai.a(com.google.a.c.a_2.a(Date.class), dateAdapter));
            factories.add(ai.a(com.google.a.c.a_2.a(Timestamp.class), dateAdapter));
            factories.add(ai.a(com.google.a.c.a_2.a(java.sql.Date.class), dateAdapter));
        } else if (dateStyle != 2 && timeStyle != 2) {
            dateAdapter = new com.google.a.a_2(dateStyle, timeStyle);
            factories.add(ai.a(com.google.a.c.a_2.a(Date.class), dateAdapter));
            factories.add(ai.a(com.google.a.c.a_2.a(Timestamp.class), dateAdapter));
            factories.add(ai.a(com.google.a.c.a_2.a(java.sql.Date.class), dateAdapter));
        }
        com.google.a.k gson = new com.google.a.k(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m, builder.n, builder.l, builder.b, factories);
        Class type = musics.getClass();
        StringWriter writer = new StringWriter();
        try {
            Writer output = writer;
            if (gson.c) {
                output.write(")]}'\n");
            }
            com.google.a.d.d jsonWriter = new com.google.a.d.d(output);
            if (gson.d) {
                if ("  ".length() == 0) {
                    jsonWriter.c = null;
                    jsonWriter.d = ":";
                } else {
                    jsonWriter.c = "  ";
                    jsonWriter.d = ": ";
                }
            }
            jsonWriter.g = gson.a;
            ak adapter = gson.a(com.google.a.c.a_2.a((Type) type));
            boolean wasLenient = jsonWriter.e;
            jsonWriter.e = true;
            boolean wasHtmlSafe = jsonWriter.f;
            jsonWriter.f = gson.b;
            boolean wasSerializingNulls = jsonWriter.g;
            jsonWriter.g = gson.a;
            try {
                adapter.a(jsonWriter, musics);
            } catch (IOException e) {
                throw new x(e);
            } finally {
                jsonWriter.e = wasLenient;
                jsonWriter.f = wasHtmlSafe;
                jsonWriter.g = wasSerializingNulls;
            }
        } catch (IOException e) {
            throw new x(e);
        }
        String data = writer.toString();
        wearClient.sendData("/data/music_change", data);
    }

    @Override
    public final void sendPlayChange(boolean isPlaying) {
        wearClient.sendData("/data/play_change", String.valueOf(isPlaying));
    }

    @Override
    public final void sendStep(int step) {
        a.a.a_2.b("Send step %d", step);
        wearClient.sendData("/data/motion/step", String.valueOf(step));
    }

    @Override
    public final void sendSpm(int spm) {
        a.a.a_2.b("Send spm %d", spm);
        wearClient.sendData("/data/motion/spm", String.valueOf(spm));
    }

    @Override
    public final void sendEvent(String path) {
        WearClient client = wearClient;
        String params[] = new String[1];
        params[0] = path;
        a.a.a_2.b("sendEvent: %s",
                params);
        client.sending = true;
        (new PeerSendTask(client, (byte) 0))
                .execute(params);
    }

    @Override
    public final void onPeerConnected() {
        if (listener != null)
            listener.start();
    }

    @Override
    public final void onPeerDisconnected() {
        if (listener != null)
            listener.stop();
    }

    @Override
    public final void disconnect() {
        a.a.a_2.b("quit");
        WearClient client = wearClient;
        client.eventListeners.remove(this);
        client.removeListeners();
        WearClient client1 = wearClient;
        client1.dataListeners.remove(this);
        client1.removeListeners();
        wearClient.peerListeners.remove(this);
        WearClient client2 = wearClient;
        a.a.a_2.c("Connect: disconnecting");
        client2.connecting = true;
        client2.disconnect();
    }
}
