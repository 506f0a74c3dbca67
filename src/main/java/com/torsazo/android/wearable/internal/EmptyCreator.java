/*
 * A creator that reads nothing from the parcel: createFromParcel and newArray both return null,
 * whatever the input or size.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel Creator that always returns null.
 */
final class EmptyCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return null;
    }

    @Override
    public final Object[] newArray(final int size) {
        return null;
    }
}
