/*
 * Registers one message listener with the wearable client as a queued operation. doExecute runs
 * with the client and checks the client's messageListeners map while holding the map's lock. If
 * the listener already has a registration, the result is set to status 4002. Otherwise a new
 * registration is created, passed to registerListener together with this operation, and stored
 * with the listener as its key. A failed result is the given status itself.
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
import com.torsazo.util.SloganAnimationAction;

final class AddMessageListenerOperation extends ResultListener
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
        SloganAnimationAction.log("WearableAdapter", (new StringBuilder()).append("add message listener start. listener = ").append(messagelistener)
                .append(".").toString());
        // Locking the map makes the lookup and the later put one step, so two adds of the same
        // listener through this method cannot both pass the null check.
        synchronized (wearableapiclient.messageListeners)
        {
            // A listener is keyed by itself; adding it a second time yields status 4002 and no
            // second registration.
            if ((ListenerRegistration)wearableapiclient.messageListeners.get(messagelistener) != null)
            {
                setResult(new Status(4002));
                SloganAnimationAction.log("WearableAdapter", "add message listener 4002 error!");
            }
            else
            {
                ListenerRegistration listenerregistration = ListenerRegistration.create(messagelistener);
                // The entry is stored after registerListener returns. If registerListener throws,
                // no entry is left, and a later add can try again.
                wearableapiclient.registerListener(this, listenerregistration);
                wearableapiclient.messageListeners.put(messagelistener, listenerregistration);
                SloganAnimationAction.log("WearableAdapter", (new StringBuilder()).append("add message listener ").append(listenerregistration).append(" added").toString());
            }
        }
    }

    AddMessageListenerOperation(MessageApiImpl messageapiimpl1, MessageListener messagelistener)
    {
        super();
        owner = messageapiimpl1;
        listener = messagelistener;
    }
}
