package com.cytania.app.rockya.pace.wear;

final class EventRunnable implements Runnable {

    final WearDataSender bridge;
    final String path;

    EventRunnable(WearDataSender s, String s1) {
        bridge = s;
        path = s1;
    }

    @Override
    public final void run() {
        bridge.service.handleEvent(path);
    }
}
