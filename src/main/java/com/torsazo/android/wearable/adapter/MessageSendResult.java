/*
 * Holds a status and an int message id as a SendResult; getStatus returns the status.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.SendResult;

public final class MessageSendResult
    implements SendResult
{

    private int messageId;
    private Status status;

    public MessageSendResult(Status status1, int i)
    {
        status = status1;
        messageId = i;
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }
}
