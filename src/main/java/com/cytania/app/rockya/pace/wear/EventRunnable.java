/*
 * Posted by WearDataSender to the main looper, so that an event path from the wearable runs
 * through PaceService.handleEvent on the main thread.
 */
package com.cytania.app.rockya.pace.wear;

final class EventRunnable implements Runnable {

    final WearDataSender bridge;
    final String path;

    EventRunnable(WearDataSender sender, String path) {
        bridge = sender;
        this.path = path;
    }

    @Override
    public final void run() {
        bridge.service.handleEvent(path);
    }
}
