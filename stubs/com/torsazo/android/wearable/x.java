// Stand-in for the wearable SDK's WearableListenerService; with no watch nothing binds to it or delivers events.
package com.torsazo.android.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class x extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** onDataChanged */
    public void a(h dataEvents) {
    }

    public void onMessageReceived(o messageEvent) {
    }

    /** onPeerConnected */
    public void a(p peer) {
    }

    /** onPeerDisconnected */
    public void b(p peer) {
    }
}
