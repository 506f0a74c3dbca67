package com.cytania.app.rockya.music;

import android.os.Bundle;

import com.cytania.lib.musicprocessor.ProgressTracker;

/**
 * Sends a "progress" event for one track. Count is the track's index in the list, and the return
 * value is the negation of task.isQuitting().
 */
final class BpmProgressTracker extends ProgressTracker {
    final int count;
    final BPMScanTask task;
    final String music;

    BpmProgressTracker(BPMScanTask task, String music, int index) {
        this.task = task;
        this.music = music;
        this.count = index;
    }

    @Override
    public final boolean onProgressUpdate(float progress) {
        Bundle b = new Bundle();
        b.putString("music", music);
        b.putInt("count", count);
        b.putFloat("progress", progress);
        task.callback("progress", b);

        return !task.isQuitting();
    }
}
