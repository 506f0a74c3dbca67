/*
 * Handles Groundy's attach result for the BPM scan: with no handlers it clears bpmTaskHandler and
 * reports the scan finished, otherwise it keeps a handler and shows progress.
 */
package com.cytania.app.rockya.ui.view;

import com.telly.groundy.TaskHandler;

import java.util.List;

public final class ScanStartCallback implements com.telly.groundy.OnAttachListener {
    final MusicScan scan;

    public ScanStartCallback(MusicScan scanner) {
        scan = scanner;
    }

    @Override
    public final void attachePerformed(List<TaskHandler> handlers) {
        if (handlers.isEmpty()) {
            timber.log.Timber.i("BPM Scan not started");
            scan.bpmTaskHandler = null;
            scan.notifyFinished();
        } else {
            timber.log.Timber.i("BPM Scan is running now");
            // Only the first handler is kept; any others in the list are ignored.
            scan.bpmTaskHandler = handlers.get(0);
            scan.showProgress();
        }
    }
}
