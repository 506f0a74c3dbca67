/*
 * Asks the wearable service for the local node as a queued operation. doExecute casts the client
 * to WearableApiClient and calls getLocalNode on its service. It hands that call a
 * GetConnectedNodesCallback built from the client and this operation. A failure becomes a
 * LocalNodeResult carrying the status.
 */
package com.torsazo.android.wearable.adapter;

import android.os.RemoteException;

import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ServiceClient;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.internal.GetConnectedNodesCallback;
import com.torsazo.android.wearable.internal.ResultListener;
import com.torsazo.android.wearable.internal.WearableApiClient;
import com.torsazo.android.wearable.internal.WearableService;

final class GetLocalNodeOperation extends ResultListener
{

    final NodeApiImpl owner;

    @Override
    protected final Result createFailedResult(Status status)
    {
        // Failure results carry an empty node list.
        return new LocalNodeResult(this, status);
    }

    @Override
    protected final void doExecute(ServiceClient c1)
            throws RemoteException
    {
        WearableApiClient wearableapiclient = (WearableApiClient)c1;
        ((WearableService)wearableapiclient.getService()).getLocalNode(new GetConnectedNodesCallback(wearableapiclient, this));
    }

    GetLocalNodeOperation(NodeApiImpl nodeapiimpl1)
    {
        super();
        owner = nodeapiimpl1;
    }
}
