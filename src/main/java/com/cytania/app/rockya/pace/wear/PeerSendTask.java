package com.cytania.app.rockya.pace.wear;

import android.os.AsyncTask;

/* package */ final class PeerSendTask extends AsyncTask<String, Void, Void> {

    final WearClient owner;

    PeerSendTask(WearClient owner) {
        this.owner = owner;
    }

    /**
     * Sends every path to every connected node with an empty payload; with no nodes, nothing is
     * sent.
     */
    @Override
    protected final Void doInBackground(String... path) {
        for (String id : WearClient.getPeerNodes(owner)) {
            for (String s : path) {
                byte[] emptyData = new byte[0];
                WearClient.sendMessage(owner, id, s, emptyData);
            }
        }
        return null;
    }
}
