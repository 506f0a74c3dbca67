// Stands for Groundy's TaskResult (background tasks): the data a finished task hands to its handlers.
package com.telly.groundy;

import android.os.Bundle;

public abstract class x {
    public final Bundle a = new Bundle();

    public x a(String key, int value) {
        a.putInt(key, value);
        return this;
    }
}
