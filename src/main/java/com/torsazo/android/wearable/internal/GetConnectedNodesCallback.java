package com.torsazo.android.wearable.internal;

/**
 * A WearableCallback which passes results to a {@link ResultListener}.
 */
public final class GetConnectedNodesCallback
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
     * @param client the parent client
     * @param resultListener the result listener
     */
    public GetConnectedNodesCallback(
            final WearableApiClient client, final ResultListener resultListener) {
        this.client = client;
        this.resultListener = resultListener;
    }

    /**
     * response is null when the sender wrote a 0 presence flag. It is wrapped without a check, and
     * the result keeps a reference to this callback.
     */
    @Override
    public final void onGetConnectedNodesResponse(final GetConnectedNodesResponse response) {
        this.resultListener.onResult(new ConnectedNodesResult(this, response));
    }
}
