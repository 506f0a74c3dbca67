package com.cytania.app.rockya.pace.wear;

import timber.log.Timber;

final class SendResultCallback implements com.torsazo.android.common.api.l {

    final WearClient client;

    SendResultCallback(WearClient wearClient) {
        client = wearClient;
    }

    @Override
    public final void a(com.torsazo.android.common.api.k result) {
        com.torsazo.android.wearable.n sendResult = (com.torsazo.android.wearable.n) result;
        if (!sendResult.a().b())
            Timber.e((new StringBuilder()).append("Failed to send message with status code: ").append(sendResult.a().c).toString());
        client.sending = false;
        client.disconnect();
    }
}
