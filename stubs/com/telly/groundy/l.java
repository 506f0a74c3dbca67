// Stands for Groundy's cancel listener (background tasks): 0 could not cancel, 1 interrupted, 2 not executed.
package com.telly.groundy;

public interface l {
    void a(long id, int result);
}
