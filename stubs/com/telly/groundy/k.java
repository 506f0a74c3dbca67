// Stands for Groundy's attach listener (background tasks): told, on the main thread, which tasks were re-attached.
package com.telly.groundy;

import java.util.List;

public interface k {
    void a(List<TaskHandler> handlers);
}
