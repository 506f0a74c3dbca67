/*
 * Stores an SPM of zero through RecorderStateStore.onSpmChanged; onSteps posts it 3 seconds ahead
 * and pushes it back on every step.
 */
package com.cytania.app.rockya.service;

import logging.core.Logger;

final class ResetSpmTask implements Runnable {
    final RecorderStateStore store;

    ResetSpmTask(RecorderStateStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        Logger.info("Step no longer come, set recorder's SPM to zero.");
        store.onSpmChanged(0);
    }
}
