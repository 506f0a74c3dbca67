package com.cytania.app.rockya.pace.wear;

import android.os.AsyncTask;

import java.util.Collection;

/* package */ final class PeerSendTask extends AsyncTask<String, Void, Void> {

    final WearClient owner;

    PeerSendTask(WearClient owner) {
        this.owner = owner;
    }

    /**
     * Sends every path to every connected node with an empty payload; with no nodes, nothing is
     * sent and the send ends here, as SendResultCallback would end it.
     */
    @Override
    protected final Void doInBackground(String... paths) {
        Collection<String> nodes = WearClient.getPeerNodes(owner);
        for (String id : nodes) {
            for (String path : paths) {
                byte[] emptyData = new byte[0];
                WearClient.sendMessage(owner, id, path, emptyData);
            }
        }
        if (nodes.isEmpty()) {
            owner.sending = false;
            owner.disconnect();
        }
        return null;
    }
}
