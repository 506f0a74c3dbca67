/*
 * Computes and stores a BPM for each track path in the "musics" argument, reporting through
 * Groundy callbacks. For each track it sends "start", looks up the stored MusicData and opens the
 * file, then runs BpmDetector with a BpmProgressTracker that emits "progress" and can stop
 * detection. It saves the rounded result to both bpm and userBpm and sends "bpm". A "scanned"
 * event follows every track however it ends, and the loop stops once isQuitting() is true. The
 * result carries "succeed", the number of tracks saved.
 */
package com.cytania.app.rockya.music;

import android.os.Bundle;

import com.cytania.app.rockya.model.MusicData;
import com.cytania.lib.musicprocessor.BpmDetector;
import com.cytania.lib.musicprocessor.MusicFile;
import com.cytania.lib.musicprocessor.ProgressTracker;
import com.telly.groundy.Failed;
import com.telly.groundy.GroundyTask;
import com.telly.groundy.Succeeded;
import com.telly.groundy.TaskResult;

import java.util.ArrayList;
import java.util.Iterator;

import logging.core.Logger;

public class BPMScanTask extends GroundyTask {

    @Override
    protected final TaskResult doInBackground() {
        // A missing "musics" list makes iterator() throw NullPointerException, which the outer
        // catch turns into Failed with succeed 0.
        ArrayList<CharSequence> playlist = args.getCharSequenceArrayList("musics");

        int succeed = 0;
        try {
            int index = 0;
            Iterator<CharSequence> itr = playlist.iterator();
            // index counts every track, skipped ones included, because continue still runs the
            // update step; succeed counts saved tracks only. Example: with three tracks where the
            // second has no data, the bpm events carry succeed 0 and 1, and the final succeed is
            // 2.
            for (succeed = 0; itr.hasNext(); index++) {
                final String music = itr.next().toString();
                Bundle progress = new Bundle();
                progress.putString("music", music);
                progress.putInt("count", index);
                callback("start", progress);
                try {
                    MusicData md = MusicData.findByPath(music);
                    if (md == null) {
                        Logger.error("No data for scanning music " + music);
                        continue;
                    }
                    MusicFile audioFile;
                    try {
                        audioFile = new MusicFile(music);
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    BpmDetector bpmDetector = new BpmDetector(audioFile);
                    ProgressTracker tracker  = new BpmProgressTracker(this, music, index);

                    int estimatedBpm = Math.round(bpmDetector.getBpm(tracker));
                    // This check comes before saving, so a result found after isQuitting() turns true is
                    // dropped.
                    if (isQuitting()) {
                        break;
                    }

                    md.bpm = estimatedBpm;
                    md.userBpm = estimatedBpm;
                    md.save();
                    progress = new Bundle();
                    progress.putString("music", music);
                    progress.putInt("succeed", succeed);
                    progress.putInt("bpm", estimatedBpm);
                    callback("bpm", progress);
                    succeed++;
                } finally {
                    progress = new Bundle();
                    progress.putString("music", music);
                    progress.putInt("count", index);
                    callback("scanned", progress);
                    if (isQuitting()) {
                        break;
                    }
                }
            }
            return new Succeeded()
                    .add("succeed", succeed);
        } catch (Exception e) {
            Logger.error("Scan error:", e);
            return new Failed()
                    .add("succeed", succeed);
        }
    }
}
