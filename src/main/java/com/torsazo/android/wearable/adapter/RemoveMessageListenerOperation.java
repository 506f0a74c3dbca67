/*
 * Unregisters a message listener as a queued operation. Under the lock of the client's
 * messageListeners map, doExecute removes the listener's entry. A missing entry gives status 4002;
 * a found registration is passed to unregisterListener with this operation.
 */
package com.torsazo.android.wearable.adapter;

import android.os.RemoteException;

import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ServiceClient;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.MessageListener;
import com.torsazo.android.wearable.internal.ListenerRegistration;
import com.torsazo.android.wearable.internal.ResultListener;
import com.torsazo.android.wearable.internal.WearableApiClient;

final class RemoveMessageListenerOperation extends ResultListener
{

    final MessageListener listener;
    final MessageApiImpl owner;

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
        MessageListener messagelistener = listener;
        synchronized (wearableapiclient.messageListeners)
        {
            // The entry is removed before unregisterListener runs, so if that call throws, the map
            // no longer lists the listener.
            ListenerRegistration listenerregistration = (ListenerRegistration)wearableapiclient.messageListeners.remove(messagelistener);
            if (listenerregistration == null)
            {
                // Removing a listener that was never added, or removing it twice, ends here with
                // status 4002.
                setResult(new Status(4002));
            }
            else
            {
                wearableapiclient.unregisterListener(this, listenerregistration);
            }
        }
    }

    RemoveMessageListenerOperation(MessageApiImpl messageapiimpl1, MessageListener messagelistener)
    {
        super();
        owner = messageapiimpl1;
        listener = messagelistener;
    }
}
