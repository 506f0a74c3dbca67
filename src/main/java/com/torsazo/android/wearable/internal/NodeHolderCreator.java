/*
 * Builds NodeHolder objects by passing the parcel and a byte 0 to NodeHolder's constructor;
 * newArray returns a NodeHolder array of the requested size.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel Creator for {@link NodeHolder}.
 */
final class NodeHolderCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new NodeHolder(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new NodeHolder[size];
    }
}
