package com.torsazo.android.wearable.internal;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.NodesResult;

import java.util.List;

/**
 * Result passed from {@link GetConnectedNodesCallback}.
 */
final class ConnectedNodesResult
        implements NodesResult {
    /**
     * The callback that produced this result.
     */
    final GetConnectedNodesCallback callback;

    /**
     * The response from the callback.
     */
    final GetConnectedNodesResponse response;

    /**
     * Constructs a new {@link ConnectedNodesResult}.
     * @param callback the callback that produced this result
     * @param response the connected nodes response
     */
    ConnectedNodesResult(
            final GetConnectedNodesCallback callback, final GetConnectedNodesResponse response) {
        this.callback = callback;
        this.response = response;
    }

    /**
     * Always reports success.
     */
    @Override
    public final com.torsazo.android.common.api.Status getStatus() {
        return new Status(0);
    }

    @Override
    public final List getNodes() {
        return this.response.nodes;
    }
}
