package com.cytania.app.rockya.pace.wear;

/**
 * Every override only passes a text of its argument to a.a.a_2; the service keeps no state.
 */
public class WearListenerService extends com.torsazo.android.wearable.x {

    @Override
	public void onCreate() {
		// super.onCreate() must run first, as for any Android service.
		super.onCreate();
		a.a.a_2.c("MessageListenerService create");
	}

    @Override
    public final void a(com.torsazo.android.wearable.h dataEvents) {
        a.a.a_2.b("onDataChanged: " + dataEvents);
    }

    @Override
    public void a(com.torsazo.android.wearable.o messageEvent) {
        a.a.a_2.b("onEventReceived: " + messageEvent);
    }

    @Override
    public final void a(com.torsazo.android.wearable.p connectedPeer) {
        a.a.a_2.b("onPeerConnected: " + connectedPeer);
    }

    @Override
    public final void b(com.torsazo.android.wearable.p disconnectedPeer) {
        a.a.a_2.b("onPeerDisconnected: " + disconnectedPeer);
    }

}
