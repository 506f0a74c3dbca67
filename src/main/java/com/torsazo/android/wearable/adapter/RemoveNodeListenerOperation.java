/*
 * Unregisters a node listener as a queued operation. It works the same way as the message listener
 * removal. While holding the nodeListeners map's lock, it takes the listener's entry out. With no
 * entry the result is status 4002; otherwise the registration goes to unregisterListener along
 * with this operation.
 */
package com.torsazo.android.wearable.adapter;

import android.os.RemoteException;

import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ServiceClient;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.NodeListener;
import com.torsazo.android.wearable.internal.ListenerRegistration;
import com.torsazo.android.wearable.internal.ResultListener;
import com.torsazo.android.wearable.internal.WearableApiClient;

final class RemoveNodeListenerOperation extends ResultListener
{

    final NodeListener listener;
    final NodeApiImpl owner;

    @Override
    protected final Result createFailedResult(Status status)
    {
        return status;
    }

    @Override
    protected final void doExecute(ServiceClient c1)
            throws RemoteException
    {
        WearableApiClient wearableapiclient = (WearableApiClient)c1;
        NodeListener nodelistener = listener;
        // This is the same lock the add operation holds.
        synchronized (wearableapiclient.nodeListeners)
        {
            // remove both looks up and deletes the entry, so the first removal of a listener
            // succeeds and a second one finds null.
            ListenerRegistration listenerregistration = (ListenerRegistration)wearableapiclient.nodeListeners.remove(nodelistener);
            if (listenerregistration == null)
            {
                setResult(new Status(4002));
            }
            else
            {
                wearableapiclient.unregisterListener(this, listenerregistration);
            }
        }
    }

    RemoveNodeListenerOperation(NodeApiImpl nodeapiimpl1, NodeListener nodelistener)
    {
        super();
        owner = nodeapiimpl1;
        listener = nodelistener;
    }
}
