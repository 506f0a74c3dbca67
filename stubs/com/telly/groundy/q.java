// Stands for Groundy's GroundyTask (background tasks): a() runs on the worker thread; callbacks reach the main thread.
package com.telly.groundy;

import android.content.Context;
import android.os.Bundle;

import com.telly.groundy.a.a_2;

public abstract class q {
    /** The Context the task was queued with. */
    protected Context a_3;
    /** The arguments given to the launcher. */
    protected Bundle b;
    volatile boolean quitting;
    volatile Object[] handlers;

    protected abstract TaskResult a();

    /** True once the task has been cancelled. */
    public boolean b() {
        return quitting;
    }

    /** Sends the data to the handlers' methods marked with this task's class and this name. */
    public void a(String name, Bundle data) {
        Groundy.post(() -> Groundy.call(this, a_2.class, name, data));
    }
}
