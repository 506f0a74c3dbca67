/*
 * Calls onRunningChanged(false) on every listener in the service's listeners collection;
 * MobilePaceService.stop posts it on the main looper after switching the UI to stepCounter.
 */
package com.cytania.app.rockya.service;

import com.cytania.app.rockya.pace.PaceListener;

import java.util.Iterator;

final class WatchDisconnectedTask implements Runnable {
    final MobilePaceService service;

    WatchDisconnectedTask(MobilePaceService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Iterator<PaceListener> listeners = service.listeners.iterator();
        while (listeners.hasNext()) {
            listeners.next().onRunningChanged(false);
        }
    }
}
