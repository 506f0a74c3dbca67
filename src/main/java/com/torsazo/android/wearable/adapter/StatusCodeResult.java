/*
 * An immutable StatusResult pairing a status with an int code; getStatus returns the status, and
 * SendMessageOperation uses code -1 for failures.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.StatusResult;

public final class StatusCodeResult
    implements StatusResult
{

    private final Status status;
    private final int statusCode;

    public StatusCodeResult(Status status1, int i)
    {
        status = status1;
        statusCode = i;
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }
}
