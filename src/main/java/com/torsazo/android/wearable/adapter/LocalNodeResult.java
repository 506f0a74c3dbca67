/*
 * A NodeResult that holds only a status. getItems returns a new empty list on every call, so
 * callers never get a shared list or null.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.common.api.Status;
import com.torsazo.android.wearable.NodeResult;

import java.util.ArrayList;
import java.util.List;

final class LocalNodeResult
    implements NodeResult
{

    final Status status;
    final GetLocalNodeOperation owner;

    @Override
    public final Status getStatus()
    {
        return status;
    }

    @Override
    public final List getItems()
    {
        return new ArrayList<>();
    }

    LocalNodeResult(GetLocalNodeOperation getlocalnodeoperation, Status status1)
    {
        owner = getlocalnodeoperation;
        status = status1;
    }
}
