/*
 * Hides a MusicScan: it drops any pending hideAction callback, makes the view GONE, then reports
 * the scan finished.
 */
package com.cytania.app.rockya.ui.view;

import android.view.View;

final class HideScanRunnable implements Runnable {
    final MusicScan scan;

    HideScanRunnable(MusicScan musicScan) {
        scan = musicScan;
    }

    @Override
	public final void run() {
        scan.removeCallbacks(scan.hideAction);
        scan.setVisibility(View.GONE);
        scan.notifyFinished();
    }
}
