/*
 * Sends a command with path /event/service/play through PaceCommandBuilder; MobilePaceService
 * posts it one second after start in the testing channel.
 */
package com.cytania.app.rockya.service;

import com.cytania.app.rockya.pace.PaceCommandBuilder;

final class PlayEventTask implements Runnable {
    final MobilePaceService service;

    PlayEventTask(MobilePaceService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        PaceCommandBuilder.create(service).setPath("/event/service/play").send();
    }
}
