/*
 * Turns each MessageApi call into an operation object, queues it on the given client with enqueue,
 * and returns the client's pending result. The work happens later in each operation's doExecute;
 * this class holds no state.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.PendingResult;
import com.torsazo.android.wearable.MessageApi;
import com.torsazo.android.wearable.MessageListener;

public final class MessageApiImpl
    implements MessageApi
{

    public MessageApiImpl()
    {
    }

    @Override
    public final PendingResult sendMessage(ApiClient googleapiclient, String s, String s1, byte abyte0[])
    {
        // The strings and the payload go to SendMessageOperation as node id, path and payload, in
        // that order.
        return googleapiclient.enqueue(new SendMessageOperation(this, s, s1, abyte0));
    }

    @Override
    public final PendingResult addMessageListener(ApiClient googleapiclient, MessageListener messagelistener)
    {
        return googleapiclient.enqueue(new AddMessageListenerOperation(this, messagelistener));
    }

    @Override
    public final PendingResult removeMessageListener(ApiClient googleapiclient, MessageListener messagelistener)
    {
        return googleapiclient.enqueue(new RemoveMessageListenerOperation(this, messagelistener));
    }

}
