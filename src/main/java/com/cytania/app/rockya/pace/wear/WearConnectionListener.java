package com.cytania.app.rockya.pace.wear;

public final class WearConnectionListener implements ConnectionListener {

    final WearDataSender bridge;

    public WearConnectionListener(WearDataSender sender) {
        bridge = sender;
    }

    @Override
    public final void onConnected() {
        a.a.a_2.b("onConnected and peer succeed.");
        WearClient client = bridge.wearClient;
        client.addListeners();
        client.eventListeners.add(bridge);
        WearClient client1 = bridge.wearClient;
        client1.addListeners();
        client1.dataListeners.add(bridge);
        bridge.wearClient.peerListeners.add(bridge);
    }
}
