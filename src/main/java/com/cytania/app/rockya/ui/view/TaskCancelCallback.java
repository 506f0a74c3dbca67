/*
 * Logs the result Groundy reports after a task is asked to cancel, picking message and level from
 * the status code.
 */
package com.cytania.app.rockya.ui.view;

final class TaskCancelCallback implements com.telly.groundy.SingleCancelListener {
    final MusicScan scan;

    TaskCancelCallback(MusicScan musicScan) {
        scan = musicScan;
    }

    @Override
    public final void onCancelResult(long taskId, int status) {
        // Status 1 and 2 are info, 0 (cancel failed) is an error, and any other value is dropped
        // without logging.
        switch (status) {
            case 1:
                timber.log.Timber.i("Task " + taskId + " interrupted.");
                break;
            case 2:
                timber.log.Timber.i("Task " + taskId + " not excuted.");
                break;
            case 0:
                timber.log.Timber.e("Can't cancel the task " + taskId);
                break;
            default:
                break;
        }
    }
}
