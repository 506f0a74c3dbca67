/*
 * Converts an asset reference to and from a parcel as three tagged fields: 1 is the version, 2 the
 * id string and 3 the data key string. The reader loops until the end position given by
 * readObjectEnd and throws if it overshoots that position.
 */
package com.torsazo.android.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.wearable.parcel.ParcelReader;
import com.torsazo.android.wearable.parcel.ParcelWriter;

public final class DataItemAssetParcelableCreator implements Parcelable.Creator {
    static void writeToParcel(DataItemAssetParcelable asset, Parcel out) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeInt(out, 1, asset.version);
        ParcelWriter.writeString(out, 2, asset.id, false);
        ParcelWriter.writeString(out, 3, asset.dataKey, false);
        ParcelWriter.endObject(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Each local starts at its default, so an absent field yields version 0 or a null string
        // in the built object.
        String dataKey = null;
        int end = ParcelReader.readObjectEnd(source);
        int version = 0;
        String id = null;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // The field id is the low 16 bits of the header. A header of 3 gives 3 & 65535 = 3 and
            // reads the data key, while any id other than 1, 2 or 3 is skipped.
            switch (65535 & header) {
                case 1:
                    version = ParcelReader.readInt(source, header);
                    break;
                case 2:
                    id = ParcelReader.readString(source, header);
                    break;
                case 3:
                    dataKey = ParcelReader.readString(source, header);
                    break;
                default:
                    ParcelReader.skipField(source, header);
                    break;
            }
        }
        if (source.dataPosition() == end) {
            return new DataItemAssetParcelable(version, id, dataKey);
        }
        throw new RuntimeException("parcel size exceeded. index = " + end + ", parcel = " + source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataItemAssetParcelable[size];
    }
}
