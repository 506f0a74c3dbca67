/*
 * Pairs a status with a data item buffer as a DataResult, both set by the constructor; getStatus
 * returns the status.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.DataItemBuffer;
import com.torsazo.android.wearable.DataResult;

public final class DataItemResult
    implements DataResult
{

    private DataItemBuffer data;
    private Status status;

    public DataItemResult(Status status1, DataItemBuffer dataitembuffer)
    {
        status = status1;
        data = dataitembuffer;
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }
}
