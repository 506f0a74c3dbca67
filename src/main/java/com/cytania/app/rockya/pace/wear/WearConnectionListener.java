/*
 * On connection, hooks the WearDataSender into the client. addListeners is called before each list
 * add, so MessageApi registration happens while the lists are still empty. The sender then joins
 * the peer listeners.
 */
package com.cytania.app.rockya.pace.wear;

import timber.log.Timber;

public final class WearConnectionListener implements ConnectionListener {

    final WearDataSender bridge;

    public WearConnectionListener(WearDataSender sender) {
        bridge = sender;
    }

    @Override
    public final void onConnected() {
        Timber.d("onConnected and peer succeed.");
        WearClient client = bridge.wearClient;
        client.addListeners();
        client.eventListeners.add(bridge);
        client.addListeners();
        client.dataListeners.add(bridge);
        bridge.wearClient.peerListeners.add(bridge);
    }
}
