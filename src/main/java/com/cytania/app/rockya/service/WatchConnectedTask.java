/*
 * Calls onRunningChanged(true) on every listener in the service's listeners collection;
 * MobilePaceService.start posts it on the main looper.
 */
package com.cytania.app.rockya.service;

import com.cytania.app.rockya.pace.PaceListener;

import java.util.Iterator;

final class WatchConnectedTask implements Runnable {
    final MobilePaceService service;

    WatchConnectedTask(MobilePaceService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Iterator<PaceListener> iterator = service.listeners.iterator();
        while (iterator.hasNext()) {
            (iterator.next()).onRunningChanged(true);
        }
    }
}
