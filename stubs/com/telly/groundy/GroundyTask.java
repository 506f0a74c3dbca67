// Stands for Groundy's GroundyTask (background tasks): doInBackground() runs on the worker thread; callbacks reach the main thread.
package com.telly.groundy;

import android.content.Context;
import android.os.Bundle;

import com.telly.groundy.annotations.OnCallback;

public abstract class GroundyTask {
    /** The Context the task was queued with. */
    protected Context context;
    /** The arguments given to the launcher. */
    protected Bundle args;
    volatile boolean quitting;
    volatile Object[] handlers;

    protected abstract TaskResult doInBackground();

    /** True once the task has been cancelled. */
    public boolean isQuitting() {
        return quitting;
    }

    /** Sends the data to the handlers' methods marked with this task's class and this name. */
    public void callback(String name, Bundle data) {
        Groundy.post(() -> Groundy.call(this, OnCallback.class, name, data));
    }
}
