/*
 * createFromParcel passes the parcel to the SendMessageResponse constructor, and newArray returns
 * a SendMessageResponse array of the given size.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel Creator for {@link SendMessageResponse}.
 */
final class SendMessageResponseCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        return new SendMessageResponse(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new SendMessageResponse[size];
    }
}
