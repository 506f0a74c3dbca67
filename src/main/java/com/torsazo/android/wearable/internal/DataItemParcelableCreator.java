/*
 * Serializes a data item as tagged fields 1 (version), 2 (URI), 4 (asset bundle) and 5 (raw
 * bytes). Id 3 is neither written nor read, so it would be skipped if present. Assets go out as a
 * Bundle of DataItemAssetParcelables under the same keys as item.assets, and the reader hands that
 * bundle straight to the DataItemParcelable constructor.
 */
package com.torsazo.android.wearable.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.android.wearable.DataItemAsset;
import com.torsazo.android.wearable.parcel.ParcelReader;
import com.torsazo.android.wearable.parcel.ParcelWriter;

import java.util.Set;

public final class DataItemParcelableCreator implements Parcelable.Creator {
    static void writeToParcel(DataItemParcelable item, Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeInt(out, 1, item.version);
        ParcelWriter.writeParcelable(out, 2, item.uri, flags);
        Bundle bundle = new Bundle();
        // Setting the class loader to the one that loaded DataItemAssetParcelable lets the bundle
        // resolve that class when its entries are unparcelled.
        bundle.setClassLoader(DataItemAssetParcelable.class.getClassLoader());
        for (String str : (Set<String>) item.assets.keySet()) {
            // Each asset value is copied into a new DataItemAssetParcelable so the bundle holds
            // parcelables. Map values are cast to DataItemAsset, so a value of any other type
            // throws ClassCastException here.
            bundle.putParcelable(str, new DataItemAssetParcelable((DataItemAsset) item.assets.get(str)));
        }
        ParcelWriter.writeBundle(out, 4, bundle);
        ParcelWriter.writeByteArray(out, 5, item.data);
        ParcelWriter.endObject(out, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        Bundle bundle = null;
        Uri uri = null;
        int version = 0;
        byte[] dataBytes = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 5:
                    dataBytes = ParcelReader.readByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The item is returned only when reading stopped exactly at the end. A field that never
        // appeared reaches the constructor as 0 or null.
        if (parcel.dataPosition() == end) {
            return new DataItemParcelable(version, uri, bundle, dataBytes);
        }
        throw new RuntimeException("parcel size exceeded. index = " + end + ", parcel = " + parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataItemParcelable[size];
    }
}
