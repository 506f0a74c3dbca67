/*
 * Registers one node listener with the wearable client as a queued operation. It works the same
 * way as the message listener add. Under the lock of the client's nodeListeners map, a listener
 * that is already present gets status 4002. Otherwise a new registration goes to registerListener
 * with this operation and is then stored under the listener. A failure result is the status passed
 * in.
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
import com.torsazo.util.SloganAnimationAction;

final class AddNodeListenerOperation extends ResultListener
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
        SloganAnimationAction.log("WearableAdapter", "add node listener start.");
        // The map's lock spans the check and the put, so concurrent adds of one listener here
        // cannot both register it.
        synchronized (wearableapiclient.nodeListeners)
        {
            // Example: add listener L twice; the first add stores L's registration, the second
            // finds it and ends with 4002.
            if ((ListenerRegistration)wearableapiclient.nodeListeners.get(nodelistener) != null)
            {
                setResult(new Status(4002));
                SloganAnimationAction.log("WearableAdapter", "add node listener 4002 error!");
            }
            else
            {
                ListenerRegistration listenerregistration = ListenerRegistration.create(nodelistener);
                // The entry is stored after registerListener returns. If that call throws, no
                // entry is left.
                wearableapiclient.registerListener(this, listenerregistration);
                wearableapiclient.nodeListeners.put(nodelistener, listenerregistration);
                SloganAnimationAction.log("WearableAdapter", (new StringBuilder()).append("add node listener ").append(listenerregistration).append(" added").toString());
            }
        }
    }

    AddNodeListenerOperation(NodeApiImpl nodeapiimpl1, NodeListener nodelistener)
    {
        super();
        owner = nodeapiimpl1;
        listener = nodelistener;
    }
}
