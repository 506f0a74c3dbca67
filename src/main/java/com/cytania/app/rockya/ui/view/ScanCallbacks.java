/*
 * Callbacks a scan observer implements to hear progress updates and when the scan stops or
 * finishes.
 */
package com.cytania.app.rockya.ui.view;

public interface ScanCallbacks {
    void onScanStopped();
    void onScanProgress(int progress);
    void onScanFinished();
}
