/*
 * Sends one path/data pair in the background: doInBackground looks up the connected peer nodes and
 * sends the data to each one. SendResultCallback clears the sending flag when a result arrives.
 */
package com.cytania.app.rockya.pace.wear;

import android.os.AsyncTask;

import java.util.Collection;

final class SendDataTask extends AsyncTask {

    final WearClient client;

    SendDataTask(WearClient wearClient) {
        client = wearClient;
    }

    @Override
    protected final Object doInBackground(Object args[]) {
        // The cast works because sendData passes a String[] as the varargs array itself. Any
        // parameter count other than two throws.
        String params[] = (String[]) args;
        if (params.length != 2)
            throw new RuntimeException("Data Message must contains 2 params");
        String path = params[0];
        String data = params[1];
        // getPeerNodes waits for the node list, which is why this runs off the caller's thread.
        Collection<String> nodes = WearClient.getPeerNodes(client);
        for (String node : nodes) {
            WearClient.sendMessage(client, node, path, data.getBytes());
        }
        // With no node no SendResultCallback comes, so the send ends here, as that callback ends it.
        if (nodes.isEmpty()) {
            client.sending = false;
            client.disconnect();
        }
        return null;
    }
}
