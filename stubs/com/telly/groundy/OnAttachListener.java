// Stands for Groundy's OnAttachListener (background tasks): told, on the main thread, which tasks were re-attached.
package com.telly.groundy;

import java.util.List;

public interface OnAttachListener {
    void attachePerformed(List<TaskHandler> handlers);
}
