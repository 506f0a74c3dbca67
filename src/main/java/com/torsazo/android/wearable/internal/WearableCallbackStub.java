/*
 * Receives replies from the wearable service over Binder and turns each transaction code into a
 * call on the matching WearableCallback method, which a concrete subclass implements. asInterface
 * gives callers this object itself when it lives in the same process, or otherwise a
 * WearableCallbackProxy that sends calls to a remote binder. Every callback transaction checks the
 * interface token, reads an optional parcelable guarded by an int flag, invokes the callback and
 * writes an empty success reply.
 */
package com.torsazo.android.wearable.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torsazo.android.common.api.Status;

public abstract class WearableCallbackStub extends Binder implements WearableCallback {
    /**
     * Registering the descriptor is what lets queryLocalInterface in asInterface find this object,
     * so same-process callers use it directly instead of through a proxy.
     */
    public WearableCallbackStub() {
        attachInterface(this, "com.torsazo.android.wearable.internal.IWearableCallback");
    }

    /**
     * A null binder gives null, and a local object that implements WearableCallback is returned as
     * is. Any other binder is wrapped in a proxy, including one whose local interface is of some
     * other type.
     */
    public static WearableCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.torsazo.android.wearable.internal.IWearableCallback");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof WearableCallback)) {
            return new WearableCallbackProxy(binder);
        }
        return (WearableCallback) queryLocalInterface;
    }

    /**
     * The stub is itself the binder, so no separate binder object is kept.
     */
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Stays null and is the value passed to onStatus when the presence flag is 0.
        Status status = null;
        switch (code) {
            case 1:
                // enforceInterface throws SecurityException when the caller's token differs from
                // this descriptor, so the payload is read only after the interface matches.
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                // The int before the payload is a presence flag. A nonzero flag means a Status
                // follows and is read with Status.CREATOR, while 0 means onStatus receives null.
                onStatus(data.readInt() != 0 ? (Status) Status.CREATOR.createFromParcel(data) : status);
                // Writes the no-exception header so the calling side sees a normal return; the
                // reply carries no other data.
                reply.writeNoException();
                return true;
            case 2:
                DataHolder dataHolder;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                // Same flag pattern as code 1. A zero flag delivers null to onDataHolder, so
                // implementations receive null in that case.
                if (data.readInt() != 0) {
                    dataHolder = (DataHolder) DataHolder.CREATOR.createFromParcel(data);
                } else {
                    dataHolder = null;
                }
                onDataHolder(dataHolder);
                reply.writeNoException();
                return true;
            // Codes 3 to 11 repeat the same steps, each for one response type. The code number
            // alone selects the type and method, so the sending side must use the same number for
            // each method.
            case 3:
                DeleteDataItemsResponse deleteDataItemsResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    deleteDataItemsResponse = (DeleteDataItemsResponse) DeleteDataItemsResponse.CREATOR.createFromParcel(data);
                } else {
                    deleteDataItemsResponse = null;
                }
                onDeleteDataItemsResponse(deleteDataItemsResponse);
                reply.writeNoException();
                return true;
            case 4:
                GetConfigResponse getConfigResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    getConfigResponse = (GetConfigResponse) GetConfigResponse.CREATOR.createFromParcel(data);
                } else {
                    getConfigResponse = null;
                }
                onGetConfigResponse(getConfigResponse);
                reply.writeNoException();
                return true;
            case 5:
                GetConnectedNodesResponse getConnectedNodesResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                // Code 5 feeds onGetConnectedNodesResponse. GetConnectedNodesCallback, for one,
                // wraps the response in a ConnectedNodesResult and passes it to its
                // ResultListener.
                if (data.readInt() != 0) {
                    getConnectedNodesResponse = (GetConnectedNodesResponse) GetConnectedNodesResponse.CREATOR.createFromParcel(data);
                } else {
                    getConnectedNodesResponse = null;
                }
                onGetConnectedNodesResponse(getConnectedNodesResponse);
                reply.writeNoException();
                return true;
            case 6:
                GetDataItemResponse getDataItemResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    getDataItemResponse = (GetDataItemResponse) GetDataItemResponse.CREATOR.createFromParcel(data);
                } else {
                    getDataItemResponse = null;
                }
                onGetDataItemResponse(getDataItemResponse);
                reply.writeNoException();
                return true;
            case 7:
                GetFdForAssetResponse getFdForAssetResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    getFdForAssetResponse = (GetFdForAssetResponse) GetFdForAssetResponse.CREATOR.createFromParcel(data);
                } else {
                    getFdForAssetResponse = null;
                }
                onGetFdForAssetResponse(getFdForAssetResponse);
                reply.writeNoException();
                return true;
            case 8:
                GetLocalNodeResponse getLocalNodeResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    getLocalNodeResponse = (GetLocalNodeResponse) GetLocalNodeResponse.CREATOR.createFromParcel(data);
                } else {
                    getLocalNodeResponse = null;
                }
                onGetLocalNodeResponse(getLocalNodeResponse);
                reply.writeNoException();
                return true;
            case 9:
                PutDataResponse putDataResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    putDataResponse = (PutDataResponse) PutDataResponse.CREATOR.createFromParcel(data);
                } else {
                    putDataResponse = null;
                }
                onPutDataResponse(putDataResponse);
                reply.writeNoException();
                return true;
            case 10:
                SendMessageResponse sendMessageResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    sendMessageResponse = (SendMessageResponse) SendMessageResponse.CREATOR.createFromParcel(data);
                } else {
                    sendMessageResponse = null;
                }
                onSendMessageResponse(sendMessageResponse);
                reply.writeNoException();
                return true;
            case 11:
                StorageInfoResponse storageInfoResponse;
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableCallback");
                if (data.readInt() != 0) {
                    storageInfoResponse = (StorageInfoResponse) StorageInfoResponse.CREATOR.createFromParcel(data);
                } else {
                    storageInfoResponse = null;
                }
                onStorageInfoResponse(storageInfoResponse);
                reply.writeNoException();
                return true;
            // This code is not a callback: the stub replies with its descriptor string only,
            // without checking the token or writing the no-exception header.
            case 1598968902:
                reply.writeString("com.torsazo.android.wearable.internal.IWearableCallback");
                return true;
            // Unknown codes go to Binder's default handling, which returns false for codes it does
            // not recognize.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
