// Stand-in for the wearable SDK's NodeListener.
package com.torsazo.android.wearable;

public interface NodeListener {

    void onPeerConnected(Node peer);

    void onPeerDisconnected(Node peer);
}
