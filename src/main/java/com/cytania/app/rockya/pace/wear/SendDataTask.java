package com.cytania.app.rockya.pace.wear;

import android.os.AsyncTask;

final class SendDataTask extends AsyncTask {

    final WearClient client;

    private SendDataTask(WearClient wearClient) {
        client = wearClient;
    }

    SendDataTask(WearClient wearClient, byte ignored) {
        this(wearClient);
    }

    @Override
    protected final Object doInBackground(Object args[]) {
        String params[] = (String[]) args;
        if (params.length != 2)
            throw new RuntimeException("Data Message must contains 2 params");
        String path = params[0];
        String data = params[1];
        for (String node : WearClient.getPeerNodes(client)) {
            WearClient.sendMessage(client, node, path, data.getBytes());
        }
        return null;
    }
}
