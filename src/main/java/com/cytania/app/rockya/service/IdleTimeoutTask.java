/*
 * Sets the controller's timedOut flag, so the next playNext tries idle music first.
 */
package com.cytania.app.rockya.service;

final class IdleTimeoutTask implements Runnable {
    final PlaybackController controller;

    IdleTimeoutTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.timedOut = true;
    }
}
