/*
 * Implements DataApi with only an empty public constructor and no behaviour.
 */
package com.torsazo.android.wearable.adapter;

import com.torsazo.android.wearable.DataApi;

public final class DataApiImpl
    implements DataApi
{

    public DataApiImpl()
    {
    }
}
