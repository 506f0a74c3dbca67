package com.cytania.app.rockya.pace.wear;

import timber.log.Timber;

/**
 * Every override only passes a text of its argument to Timber; the service keeps no state.
 */
public class WearListenerService extends com.torsazo.android.wearable.x {

    @Override
	public void onCreate() {
		// super.onCreate() must run first, as for any Android service.
		super.onCreate();
		Timber.i("MessageListenerService create");
	}

    @Override
    public final void a(com.torsazo.android.wearable.h dataEvents) {
        Timber.d("onDataChanged: " + dataEvents);
    }

    @Override
    public void onMessageReceived(com.torsazo.android.wearable.o messageEvent) {
        Timber.d("onEventReceived: " + messageEvent);
    }

    @Override
    public final void a(com.torsazo.android.wearable.p connectedPeer) {
        Timber.d("onPeerConnected: " + connectedPeer);
    }

    @Override
    public final void b(com.torsazo.android.wearable.p disconnectedPeer) {
        Timber.d("onPeerDisconnected: " + disconnectedPeer);
    }

}
