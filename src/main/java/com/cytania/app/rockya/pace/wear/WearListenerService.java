/*
 * Android service built on the wearable library's listener base class, to which the system
 * delivers data-change, message and peer events.
 */
package com.cytania.app.rockya.pace.wear;

import com.torsazo.android.wearable.DataEventBuffer;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.Node;
import com.torsazo.android.wearable.WearableListenerService;

import timber.log.Timber;

/**
 * Every override only passes a text of its argument to Timber; the service keeps no state.
 */
public class WearListenerService extends WearableListenerService {

    @Override
	public void onCreate() {
		// The base class runs first, as Android service lifecycle overrides require.
		super.onCreate();
		Timber.i("MessageListenerService create");
	}

    @Override
    public final void onDataChanged(DataEventBuffer dataEvents) {
        // The log text is concatenated before the call, so it is built even when no debug tree is
        // planted.
        Timber.d("onDataChanged: " + dataEvents);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        // Unlike the other callbacks, this override is not final, so a subclass may replace it.
        Timber.d("onEventReceived: " + messageEvent);
    }

    @Override
    public final void onPeerConnected(Node connectedPeer) {
        Timber.d("onPeerConnected: " + connectedPeer);
    }

    @Override
    public final void onPeerDisconnected(Node disconnectedPeer) {
        Timber.d("onPeerDisconnected: " + disconnectedPeer);
    }

}
