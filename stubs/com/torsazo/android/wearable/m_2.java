// Stand-in for the wearable SDK's NodeListener.
package com.torsazo.android.wearable;

public interface m_2 {

    /** onPeerConnected */
    void a(p peer);

    /** onPeerDisconnected */
    void b(p peer);
}
