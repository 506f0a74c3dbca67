/*
 * Checks off the main thread whether the owning WearClient has any peer nodes, stores the answer
 * in its peerConnected flag and reports it to every registered PeerStateListener on that
 * background thread.
 */
package com.cytania.app.rockya.pace.wear;

import android.os.AsyncTask;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

/* package */ final class PeerStatusTask extends AsyncTask<Void, Void, Void> {

    final WearClient owner;

    PeerStatusTask(WearClient owner) {
        this.owner = owner;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        Collection<String> nodes = WearClient.getPeerNodes(owner);
        // An empty node collection counts as disconnected, and listeners are called on every run
        // even when the state has not changed.
        owner.peerConnected = nodes.size() > 0;
        List<PeerStateListener> peerStateListener = owner.peerListeners;
        for (PeerStateListener l : peerStateListener) {
            if (owner.peerConnected) {
                l.onPeerConnected();
            } else {
                l.onPeerDisconnected();
            }
        }
        Timber.d("has peer connected %s", owner.peerConnected);
        return null;
    }
}
