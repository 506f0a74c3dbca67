/*
 * Parcels a DataHolder as tagged fields: field 1 is the version, field 2 the list of data items
 * and field 3 the list of data events. createFromParcel reads them back in whatever order they
 * appear, up to the object's end, and rebuilds the holder. A field that never appears stays 0 or
 * null.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.wearable.parcel.ParcelReader;
import com.torsazo.android.wearable.parcel.ParcelWriter;

import java.util.ArrayList;

public final class DataHolderCreator implements Parcelable.Creator {
    static void writeToParcel(DataHolder holder, Parcel out) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeInt(out, 1, holder.version);
        // The reader decodes field 2 with DataItemParcelable.CREATOR and field 3 with
        // DataEventParcelable.CREATOR, so the lists written here must hold those types.
        ParcelWriter.writeTypedList(out, 2, holder.items);
        ParcelWriter.writeTypedList(out, 3, holder.events);
        ParcelWriter.endObject(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        ArrayList events = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    items = ParcelReader.readTypedList(parcel, header, DataItemParcelable.CREATOR);
                    break;
                case 3:
                    events = ParcelReader.readTypedList(parcel, header, DataEventParcelable.CREATOR);
                    break;
                default:
                    // Unknown field ids are passed over, so a parcel carrying extra fields still
                    // decodes.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            return new DataHolder(version, items, events);
        }
        throw new RuntimeException("parcel size exceeded. index = " + end + ", parcel = " + parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
