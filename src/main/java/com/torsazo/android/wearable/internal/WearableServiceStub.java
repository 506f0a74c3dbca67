/*
 * Runs on the service side of the Binder link. For each incoming transaction code from 1 to 14, it
 * checks the interface token, reads the arguments from the data parcel in a fixed order and calls
 * the matching WearableService method, which a subclass supplies. Every request's first argument
 * is a strong binder, turned into a WearableCallback through WearableCallbackStub.asInterface.
 * asInterface on this class gives a client either the local service object or a
 * WearableServiceProxy.
 */
package com.torsazo.android.wearable.internal;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torsazo.android.wearable.Asset;
import com.torsazo.android.wearable.PutDataRequest;

public abstract class WearableServiceStub extends Binder implements WearableService {
    public WearableServiceStub() {
        // As in WearableCallbackStub, so queryLocalInterface in this process returns this object.
        attachInterface(this, "com.torsazo.android.wearable.internal.IWearableService");
    }

    /**
     * Same three outcomes as the callback stub: null for a null binder, the local object when it
     * implements WearableService, and otherwise a WearableServiceProxy around the binder.
     */
    public static WearableService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.torsazo.android.wearable.internal.IWearableService");
        if (queryLocalInterface == null || !(queryLocalInterface instanceof WearableService)) {
            return new WearableServiceProxy(binder);
        }
        return (WearableService) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These locals start as null and stay null when a request's presence flag is 0, which is
        // how an absent argument reaches the service method. addListenerRequest is the exception
        // and gets its null in the else branch instead.
        RemoveListenerRequest removeListenerRequest = null;
        AddListenerRequest addListenerRequest;
        ConnectionConfiguration connectionConfiguration = null;
        PutDataRequest putDataRequest = null;
        Asset asset = null;
        // The transaction code alone selects the method, so these numbers must match the ones the
        // sending side uses: 1 connect, 2 disconnect, 3 sendMessage, 4 getDataItem, 5 putData, 6
        // deleteDataItems, 7 getFdForUri, 8 getFdForAsset, 9 getLocalNode, 10 getConnectedNodes,
        // 11 getStorageInfo, 12 getConfig, 13 addListener, 14 removeListener.
        switch (code) {
            case 1:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                // The callback binder comes first in every request. asInterface yields the local
                // WearableCallback for a same-process caller, a proxy for a remote one, and null
                // when no binder was written.
                com.torsazo.android.wearable.internal.WearableCallback connectCallback = com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    connectionConfiguration = (ConnectionConfiguration) ConnectionConfiguration.CREATOR.createFromParcel(data);
                }
                connect(connectCallback, connectionConfiguration);
                // The reply holds only the no-exception header, since no WearableService method
                // returns a value.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                disconnect(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                // sendMessage arguments are read in the order callback binder, node id, path,
                // bytes, with no presence flags. The sender must write them in exactly this order,
                // because swapping the two strings would not be detected.
                sendMessage(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()), data.readString(), data.readString(), data.createByteArray());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                // Uri arguments use the same presence flag, so a flag of 0 passes null to
                // getDataItem.
                getDataItem(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? (Uri) Uri.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                com.torsazo.android.wearable.internal.WearableCallback putDataCallback = com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    // PutDataRequest.CREATOR reads the request body straight from the data parcel.
                    // This has to happen after the callback binder is read, because both come from
                    // one sequential stream.
                    putDataRequest = (PutDataRequest) PutDataRequest.CREATOR.createFromParcel(data);
                }
                putData(putDataCallback, putDataRequest);
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                deleteDataItems(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? (Uri) Uri.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                getFdForUri(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? (Uri) Uri.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                com.torsazo.android.wearable.internal.WearableCallback assetCallback = com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    // The asset is decoded only when its flag is set; otherwise getFdForAsset gets
                    // the null initial value.
                    asset = (Asset) Asset.CREATOR.createFromParcel(data);
                }
                getFdForAsset(assetCallback, asset);
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                // Codes 9 to 12 carry only the callback binder. These methods return nothing, so
                // reply holds only the no-exception header.
                getLocalNode(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                getConnectedNodes(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                getStorageInfo(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                getConfig(com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                com.torsazo.android.wearable.internal.WearableCallback addListenerCallback = com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    addListenerRequest = (AddListenerRequest) AddListenerRequest.CREATOR.createFromParcel(data);
                } else {
                    addListenerRequest = null;
                }
                addListener(addListenerCallback, addListenerRequest);
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface("com.torsazo.android.wearable.internal.IWearableService");
                com.torsazo.android.wearable.internal.WearableCallback removeListenerCallback = com.torsazo.android.wearable.internal.WearableCallbackStub.asInterface(data.readStrongBinder());
                if (data.readInt() != 0) {
                    removeListenerRequest = (RemoveListenerRequest) RemoveListenerRequest.CREATOR.createFromParcel(data);
                }
                removeListener(removeListenerCallback, removeListenerRequest);
                reply.writeNoException();
                return true;
            // Answers with the service descriptor alone, with no token check and no no-exception
            // header. It is handled even though WearableService declares no method for it.
            case 1598968902:
                reply.writeString("com.torsazo.android.wearable.internal.IWearableService");
                return true;
            // Unrecognized codes fall back to Binder's own onTransact.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

}
