/*
 * Sends one message to a node through the wearable service as a queued operation. It keeps the
 * node id, path and payload from construction. doExecute logs the payload length and calls the
 * service's sendMessage with a SendMessageCallback built from the client and this operation. A
 * failure becomes a StatusCodeResult with code -1.
 */
package com.torsazo.android.wearable.adapter;

import android.os.RemoteException;

import com.torsazo.android.common.api.Result;
import com.torsazo.android.common.api.ServiceClient;
import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.internal.ResultListener;
import com.torsazo.android.wearable.internal.SendMessageCallback;
import com.torsazo.android.wearable.internal.WearableApiClient;
import com.torsazo.android.wearable.internal.WearableService;
import com.torsazo.util.SloganAnimationAction;

final class SendMessageOperation extends ResultListener
{

    final MessageApiImpl owner;
    final String nodeId;
    final String path;
    /**
     * Holds the same array reference passed in, so changes made to it before doExecute runs are
     * what gets sent.
     */
    final byte payload[];

    @Override
    protected final Result createFailedResult(Status status)
    {
        return new StatusCodeResult(status, -1);
    }

    @Override
    protected final void doExecute(ServiceClient c1)
            throws RemoteException
    {
        WearableApiClient wearableapiclient = (WearableApiClient)c1;
        String s = nodeId;
        String s1 = path;
        byte abyte0[] = payload;
        // Only the payload length, from lengthOf, is logged, not the bytes.
        SloganAnimationAction.log("WearableAdapter", (new StringBuilder()).append("send message. length = ").append(SloganAnimationAction.lengthOf(abyte0)).toString());
        ((WearableService)wearableapiclient.getService()).sendMessage(new SendMessageCallback(wearableapiclient, this), s, s1, abyte0);
    }

    SendMessageOperation(MessageApiImpl messageapiimpl1, String s, String s1, byte abyte0[])
    {
        super();
        owner = messageapiimpl1;
        nodeId = s;
        path = s1;
        payload = abyte0;
    }
}
