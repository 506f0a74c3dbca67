// Stand-in for the wearable SDK's NodeApi; no watch, so no node is ever connected.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Status;

import java.util.Collections;
import java.util.List;

public final class NodeApi {

    public PendingResult getConnectedNodes(ApiClient client) {
        return new PendingResult(new NodesResult() {
            @Override
            public Status getStatus() {
                return new Status(0);
            }

            @Override
            public List<Node> getNodes() {
                return Collections.emptyList();
            }
        });
    }

    /** No peer ever connects, so nothing is kept. */
    public PendingResult addNodeListener(ApiClient client, NodeListener listener) {
        return new PendingResult(() -> new Status(0));
    }

    public PendingResult removeNodeListener(ApiClient client, NodeListener listener) {
        return new PendingResult(() -> new Status(0));
    }
}
