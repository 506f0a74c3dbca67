package com.cytania.app.rockya.pace.wear;

/**
 * Defines listener for peer connection state.
 *
 */
public interface PeerStateListener {

    /**
     * Called on a background thread by PeerStatusTask, possibly repeatedly.
     */
    void onPeerConnected();

    void onPeerDisconnected();
}
