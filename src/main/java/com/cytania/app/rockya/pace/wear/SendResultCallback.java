/*
 * Handles the completion of one MessageApi send. A failed status is logged with its code. Then, in
 * every case, the sending flag is cleared and disconnect is tried again; that disconnect goes
 * ahead only if one was requested.
 */
package com.cytania.app.rockya.pace.wear;

import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ResultCallback;

import timber.log.Timber;

final class SendResultCallback implements ResultCallback {

    final WearClient client;

    SendResultCallback(WearClient wearClient) {
        client = wearClient;
    }

    @Override
    public final void onResult(Result result) {
        if (!result.getStatus().isSuccess())
            Timber.e((new StringBuilder()).append("Failed to send message with status code: ").append(result.getStatus().statusCode).toString());
        client.sending = false;
        client.disconnect();
    }
}
