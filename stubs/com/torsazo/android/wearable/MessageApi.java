// Stand-in for the wearable SDK's MessageApi; no node is ever connected, so every send fails.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Status;

public final class MessageApi {

    /** Status code: the target node is not connected. */
    static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public PendingResult sendMessage(ApiClient client, String nodeId, String path, byte[] data) {
        return new PendingResult((SendResult) () -> new Status(TARGET_NODE_NOT_CONNECTED));
    }

    /** Nothing is ever delivered, so nothing is kept. */
    public PendingResult addMessageListener(ApiClient client, MessageListener listener) {
        return new PendingResult(() -> new Status(0));
    }

    public PendingResult removeMessageListener(ApiClient client, MessageListener listener) {
        return new PendingResult(() -> new Status(0));
    }
}
