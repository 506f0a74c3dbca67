// Stands for Groundy's SingleCancelListener (background tasks): 0 could not cancel, 1 interrupted, 2 not executed.
package com.telly.groundy;

public interface SingleCancelListener {
    void onCancelResult(long id, int result);
}
