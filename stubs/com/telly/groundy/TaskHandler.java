// Stands for Groundy's TaskHandler (background tasks): the handle of one queued task.
package com.telly.groundy;

import android.content.Context;

public interface TaskHandler {
    /** Cancels the task and reports the outcome to the listener on the main thread. */
    void cancel(Context context, SingleCancelListener listener);
}
