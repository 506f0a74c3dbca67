/*
 * Logs the result Groundy reports after a music-find task is asked to cancel, choosing the message
 * and log level from the status code.
 */
package com.cytania.app.rockya.ui.view;

public final class MusicFindCancelCallback implements com.telly.groundy.SingleCancelListener {
    final MusicScan scan;

    public MusicFindCancelCallback(MusicScan musicScan) {
        scan = musicScan;
    }

    @Override
    public final void onCancelResult(long taskId, int status) {
        // Status 1 (interrupted) and 2 (not executed) are info messages; 0, cancel failed, is an
        // error; any other status is ignored.
        switch (status) {
            case 1:
                timber.log.Timber.i("Music Find Task " + taskId + " interrupted.");
                break;
            case 2:
                timber.log.Timber.i("Music Find Task " + taskId + " not excuted.");
                break;
            case 0:
                timber.log.Timber.e("Can't cancel the music find task " + taskId);
                break;
            default:
                break;
        }
    }
}
