// Stand-in for the wearable SDK's NodeApi; no watch, so no node is ever connected.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.common.api.Status;

import java.util.Collections;
import java.util.List;

public final class NodeApi {

    /** getConnectedNodes */
    public PendingResult a(ApiClient client) {
        return new PendingResult(new r() {
            @Override
            public Status getStatus() {
                return new Status(0);
            }

            @Override
            public List<p> b() {
                return Collections.emptyList();
            }
        });
    }

    /** addListener: no peer ever connects, so nothing is kept. */
    public PendingResult a(ApiClient client, m_2 listener) {
        return new PendingResult(() -> new Status(0));
    }

    /** removeListener */
    public PendingResult b(ApiClient client, m_2 listener) {
        return new PendingResult(() -> new Status(0));
    }
}
