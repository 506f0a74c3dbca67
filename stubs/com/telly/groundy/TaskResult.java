// Stands for Groundy's TaskResult (background tasks): the data a finished task hands to its handlers.
package com.telly.groundy;

import android.os.Bundle;

public abstract class TaskResult {
    public final Bundle data = new Bundle();

    public TaskResult add(String key, int value) {
        data.putInt(key, value);
        return this;
    }
}
