/*
 * Posted to the main looper with a step count parsed from the wearable; run calls onStepsChanged
 * with fromWear true.
 */
package com.cytania.app.rockya.pace.wear;

final class StepRunnable implements Runnable {

    final WearDataSender bridge;
    final int step;

    StepRunnable(WearDataSender sender, int stepValue) {
        bridge = sender;
        step = stepValue;
    }

    @Override
    public final void run() {
        bridge.service.onStepsChanged(true, step);
    }
}
