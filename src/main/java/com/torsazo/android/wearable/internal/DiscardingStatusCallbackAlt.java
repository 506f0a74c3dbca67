package com.torsazo.android.wearable.internal;

import com.torsazo.android.common.api.Status;

/**
 * A WearableCallback which ignores the response.
 */
final class DiscardingStatusCallbackAlt extends ResponseCallback {
    /**
     * The parent client.
     */
    final WearableApiClient client;

    /**
     * Constructs a new {@link DiscardingStatusCallbackAlt}.
     *
     * @param client the parent client
     */
    DiscardingStatusCallbackAlt(WearableApiClient client) {
        this.client = client;
    }

    /**
     * The status is ignored. Errors are never reported, and nothing is logged.
     */
    @Override
    public final void onStatus(Status status) {
    }
}
