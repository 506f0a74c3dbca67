/*
 * Plays an AnimationDrawable once, either now or after startDelay, and stops it when the sum of
 * its frame durations has passed. start stores the drawable and either runs the start task at once
 * or posts it on the handler. That task calls the onStart hook, starts the drawable and posts the
 * stop task, which calls stop to halt the drawable and drop it. Subclasses override onStart and
 * stop to update a view around the animation.
 */
package com.cytania.app.rockya.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

public class FrameAnimator {

    final Runnable startTask = new StartAnimationTask(this);
    final Runnable stopTask = new StopAnimationTask(this);
    AnimationDrawable drawable;
    Handler handler;
    public long startDelay;

    public FrameAnimator() {
        // The no-argument Handler binds to the Looper of the thread that builds the animator, so
        // that thread must have one, normally the UI thread.
        handler = new Handler();
        startDelay = 0L;
    }

    public final boolean start(AnimationDrawable newDrawable) {
        boolean result;
        // A null drawable leaves all state untouched and returns false.
        if (newDrawable == null) {
            result = false;
        } else {
            drawable = newDrawable;
            if (startDelay > 0L) {
                handler.postDelayed(startTask, startDelay);
            } else {
                startTask.run();
            }
            result = true;
        }
        return result;
    }

    void onStart() {

    }

    void stop() {
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
    }

    /**
     * Sum of the frame durations in ms: frames of 50, 50 and 100 give 200. Returns 0 when no
     * drawable is held.
     */
    public final int getTotalDuration() {
        int totalDuration = 0;
        if (drawable != null) {
            for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                totalDuration += drawable.getDuration(i);
            }
        }
        return totalDuration;
    }

}
