/*
 * Posted to the main looper with a cadence parsed from the wearable; run calls onSpmChanged with
 * fromWear true.
 */
package com.cytania.app.rockya.pace.wear;

final class SpmRunnable implements Runnable {

    final WearDataSender bridge;
    final int spm;

    SpmRunnable(WearDataSender sender, int spmValue) {
        bridge = sender;
        spm = spmValue;
    }

    @Override
    public final void run() {
        bridge.service.onSpmChanged(true, spm);
    }
}
