/*
 * Creates a RemoveListenerRequest by passing the parcel to its constructor; newArray returns
 * RemoveListenerRequest arrays of the requested size.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel Creator for {@link RemoveListenerRequest}.
 */
final class RemoveListenerRequestCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new RemoveListenerRequest(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new RemoveListenerRequest[size];
    }
}
