/*
 * Saves the play state, current music path and SPM to the app_status preferences as pace listener
 * events arrive, and restores them after a crash. restoreState sets recorder_crashed on a normal
 * start and MobilePaceService.onDestroy clears it. The flag is therefore still true on the next
 * start only when the service ended without onDestroy.
 */
package com.cytania.app.rockya.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cytania.app.rockya.model.MusicData;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceListener;

public final class RecorderStateStore implements PaceListener {

    private final Context context;

    private final Handler handler;

    final SharedPreferences prefs;

    /**
     * Posted by onSteps and run after 3 seconds without a step, to store an SPM of zero.
     */
    Runnable resetSpmTask = new ResetSpmTask(this);


    public RecorderStateStore(Context context) {
        this.context = context;
        this.handler = new Handler();

        // Initialize state store.
        prefs = this.context.getSharedPreferences("app_status", Context.MODE_PRIVATE);
    }

    public final void restoreState(MobilePaceService service, PlaybackController controller) {
        if (prefs.getBoolean("recorder_crashed", false)) {
            // If last time we crashed, we need to recover the state thru SharedPreferences.
            boolean isPlaying = prefs.getBoolean("recorder_is_playing", false);
            String musicPath = prefs.getString("recorder_cur_music", "");
            int spm = prefs.getInt("recorder_spm", 0);
            // findByPath may return null; onMusicChosen(null) then logs a warning and reports no
            // current music.
            final MusicData music = MusicData.findByPath(musicPath);
            controller.onMusicChosen(music);

            // With no saved SPM, the track's userBpm is used and playback is restored as paused;
            // for example, userBpm 170 gives SPM 170, and no track gives 0.
            if (spm == 0) {
                spm = (music == null) ? 0 : music.userBpm;
                isPlaying = false;
            }
            // Report the restored SPM a few times in a row.
            final int scrollTimes = 3;
            for (int i = 0; i < scrollTimes; i++) {
                service.onSpmChanged(false, spm);
            }
            service.onPlayStateChanged(false, isPlaying);
        } else {
            // Else, just record it.
            prefs.edit().putBoolean("recorder_crashed", true).commit();
        }
    }

    @Override
    public final void onRunningChanged(boolean isRunning) {
        // do nothing.
    }

    @Override
    public final void onPlayChanged(boolean isPlaying) {
        // commit writes each change synchronously, so it is on disk before a later crash.
        prefs.edit().putBoolean("recorder_is_playing", isPlaying).commit();
    }

    @Override
    public final void onMusicChanged(MusicInfo prev, MusicInfo cur) {
        prefs.edit().putString(
                "recorder_cur_music", cur == null ? "" : cur.path).commit();
    }

    @Override
    public final void onSteps(int spm) {
        // Each step pushes the pending reset back, so only a gap of 3000 ms between steps resets
        // the stored SPM.
        handler.removeCallbacks(resetSpmTask);
        handler.postDelayed(resetSpmTask, 3000);
    }

    @Override
    public final void onSpmChanged(int spm) {
        prefs.edit().putInt("recorder_spm", spm).commit();
    }
}
