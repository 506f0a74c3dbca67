package com.cytania.app.rockya.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.cytania.app.rockya.music.MusicPlayer;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceCommandBuilder;
import com.cytania.app.rockya.pace.PaceListener;
import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.settings.Settings;
import com.cytania.app.rockya.util.ServiceBindingCallback;
import com.cytania.app.rockya.util.ServiceController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part (as in AppStart): a phone with an accelerometer, media that lasts 30 s, and
 * MobilePaceService created, handing out its binder and run once when the app starts it. The
 * service is started and bound by the app's ServiceController as MainContent.resume does; what
 * the service tells its listeners is recorded.
 */
public final class PaceHost implements ServiceBindingCallback, PaceListener {
    public final Application app = RuntimeEnvironment.getApplication();
    public org.robolectric.android.controller.ServiceController<MobilePaceService> controller;
    public MobilePaceService service;
    public PaceService bound;
    public final List<MusicInfo> musics = new ArrayList<>();
    public final List<Integer> spms = new ArrayList<>();
    public final List<Boolean> plays = new ArrayList<>();
    /**
     * -1 for steps and null for running mean the service has not reported yet.
     */
    public int steps = -1;
    public Boolean running;

    public static PaceHost start() {
        PaceHost host = new PaceHost();
        // Every media source reports a 30000 ms duration and a 0 ms preparation delay; this is set
        // before any player is created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // As on the host, a task runs after the main thread has done its current work.
        ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
        SensorManager sensors = (SensorManager) host.app.getSystemService(Context.SENSOR_SERVICE);
        // Added before create() below, so the service sees the sensor from its first lifecycle
        // call.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Settings.getInstance().syncSettings(host.app);
        host.controller = Robolectric.buildService(MobilePaceService.class).create();
        host.service = host.controller.get();
        // Registered right after onCreate and before any start command, so no event from the start
        // is missed.
        host.service.addListener(host);
        // From now on, the app's bindService for this component hands out this binder, so the
        // binding and the controller reach one service instance.
        shadowOf(host.app).setComponentNameAndServiceForBindService(
                new ComponentName(host.app, MobilePaceService.class), host.service.onBind(null));
        ServiceController helper = new ServiceController(host.app, host, MobilePaceService.class);
        helper.start();
        // Robolectric only records startService, and the bind callback comes through the main
        // looper; the loop and idle(0) below complete both.
        helper.bind();
        boolean started = false;
        // Drains every recorded start. Only the first one naming MobilePaceService runs
        // onStartCommand, so a repeated start is not delivered twice, and intents for other
        // services are dropped.
        for (Intent i; (i = shadowOf(host.app).getNextStartedService()) != null; ) {
            if (!started && i.getComponent().getClassName().equals(MobilePaceService.class.getName())) {
                host.controller.startCommand(0, 1);
                // As on a device, start() before a track is loaded is an error, not an exception.
                shadowOf(MusicPlayer.getInstance().player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
                started = true;
            }
        }
        // Runs the posted bind callback, so bound is set when start returns.
        host.idle(0);
        return host;
    }

    /**
     * idle(0) runs only the work already due, so listener lists reflect the command but delayed
     * work has not run yet.
     */
    public void send(String path) {
        PaceCommandBuilder.create(app).setPath(path).setCaller("v_main_content").send();
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything that falls due; 0 runs only
     * what is due now.
     */
    public void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The most recently started track; it throws IndexOutOfBoundsException before any music change
     * has been reported.
     */
    public MusicInfo music() {
        return musics.get(musics.size() - 1);
    }

    @Override
    public void onServiceBound(PaceService s) {
        bound = s;
    }

    @Override
    public void onServiceUnbound(PaceService s) {
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void onMusicChanged(MusicInfo stopped, MusicInfo started) {
        musics.add(started);
    }

    @Override
    public void onPlayChanged(boolean playing) {
        plays.add(playing);
    }

    @Override
    public void onSpmChanged(int spm) {
        spms.add(spm);
    }

    @Override
    public void onRunningChanged(boolean running) {
        this.running = running;
    }

    @Override
    public void onSteps(int steps) {
        this.steps = steps;
    }
}
