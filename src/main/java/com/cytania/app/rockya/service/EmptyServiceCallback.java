/*
 * Fills the service binding callback slot with methods that do nothing, so MobileMessageService
 * can build its ServiceController and start the pace service without reacting to bind, unbind or
 * disconnect events.
 */
package com.cytania.app.rockya.service;

import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.util.ServiceBindingCallback;

final class EmptyServiceCallback implements ServiceBindingCallback {
    final MobileMessageService service;

    EmptyServiceCallback(MobileMessageService service) {
        this.service = service;
    }

    @Override
    public final void onServiceBound(PaceService paceService) {
    }

    @Override
    public final void onServiceDisconnected() {
    }

    @Override
    public final void onServiceUnbound(PaceService paceService) {
    }
}
