package com.torsazo.android.wearable.internal;

import com.torsazo.android.common.api.Status;
import com.torsazo.log.Logger;

/**
 * A WearableCallback which logs the status and forwards it to a result listener.
 */
final class ForwardingStatusCallback
        extends ResponseCallback {
    /**
     * The parent client.
     */
    final WearableApiClient client;

    /**
     * The listener for receiving the result.
     */
    final ResultListener resultListener;

    /**
     * Constructs a new {@link ForwardingStatusCallback}.
     *
     * @param client the parent client
     * @param resultListener the result listener
     */
    ForwardingStatusCallback(final WearableApiClient client, final ResultListener resultListener) {
        this.client = client;
        this.resultListener = resultListener;
    }


    @Override
    public final void onStatus(final Status status) {
        Logger.log("WearableAdapter", "set status rsp, status = " + status);
        this.resultListener.onResult(status);
    }
}
