package com.cytania.app.rockya.util;

import com.cytania.app.rockya.pace.PaceService;

/**
 * Defines interface to handle binding events.
 *
 */
public interface ServiceBindingCallback {

    /**
     * Called once the connection is made, after ServiceController.service is set.
     */
    void onServiceBound(PaceService service);

    /**
     * Called when the service is unbound.
     */
    void onServiceUnbound(PaceService service);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
