/*
 * Writes and reads a data event as a list of tagged fields. writeToParcel emits field 1, the
 * event's type int, and field 2, the data item. createFromParcel walks the fields up to the
 * recorded end and builds a DataEventParcelable from them.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.wearable.parcel.ParcelReader;
import com.torsazo.android.wearable.parcel.ParcelWriter;

public final class DataEventParcelableCreator implements Parcelable.Creator {
    static void writeToParcel(DataEventParcelable event, Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeInt(out, 1, event.type);
        ParcelWriter.writeParcelable(out, 2, event.dataItem, flags);
        ParcelWriter.endObject(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int end = ParcelReader.readObjectEnd(source);
        int version = 0;
        DataItemParcelable dataItemParcelable = null;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // Only the low 16 bits pick the field, while the full header still goes to the reader.
            // For example, header 65538 gives 65538 & 65535 = 2, which is the data item.
            switch (65535 & header) {
                case 1:
                    version = ParcelReader.readInt(source, header);
                    break;
                case 2:
                    dataItemParcelable = (DataItemParcelable) ParcelReader.readParcelable(source, header, DataItemParcelable.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(source, header);
                    break;
            }
        }
        // Stopping exactly at the end means every field was consumed. A position past the end
        // means a field's read ran beyond the bytes the object holds.
        if (source.dataPosition() == end) {
            return new DataEventParcelable(version, dataItemParcelable);
        }
        throw new RuntimeException("parcel size exceeded. index = " + end + ", parcel = " + source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataEventParcelable[size];
    }
}
