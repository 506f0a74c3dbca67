package com.torsazo.android.wearable.internal;

import com.torsazo.android.common.api.Status;

/**
 * A WearableCallback which ignores the response.
 */
final class DiscardingStatusCallback
        extends ResponseCallback {
    /**
     * The parent client.
     */
    final WearableApiClient client;

    /**
     * Constructs a new {@link DiscardingStatusCallback}.
     *
     * @param client the parent client
     */
    DiscardingStatusCallback(final WearableApiClient client) {
        this.client = client;
    }

    /**
     * The status is dropped. A failure never reaches the caller, and nothing is logged.
     */
    @Override
    public final void onStatus(final Status status) {
    }
}
