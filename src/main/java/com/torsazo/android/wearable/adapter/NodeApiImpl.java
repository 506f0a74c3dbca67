/*
 * Turns each NodeApi call into an operation, queues it on the given client with enqueue, and
 * returns that client's pending result. This class keeps no state and does no work itself.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.wearable.NodeApi;
import com.torsazo.android.wearable.NodeListener;

public final class NodeApiImpl
    implements NodeApi
{

    public NodeApiImpl()
    {
    }

    @Override
    public final PendingResult getLocalNode(ApiClient googleapiclient)
    {
        return googleapiclient.enqueue(new GetLocalNodeOperation(this));
    }

    @Override
    public final PendingResult addNodeListener(ApiClient googleapiclient, NodeListener nodelistener)
    {
        // Duplicate adds are rejected later, in AddNodeListenerOperation, with status 4002.
        return googleapiclient.enqueue(new AddNodeListenerOperation(this, nodelistener));
    }

    @Override
    public final PendingResult removeNodeListener(ApiClient googleapiclient, NodeListener nodelistener)
    {
        return googleapiclient.enqueue(new RemoveNodeListenerOperation(this, nodelistener));
    }

}
