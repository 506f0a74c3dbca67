/*
 * Declares the Binder interface of the wearable service. Each request method takes a
 * WearableCallback as its first argument plus that request's own arguments, and returns nothing.
 * WearableServiceStub maps transaction codes 1 to 14 onto these methods in an order that differs
 * from the declaration order here, so the code numbers come from the stub and not from this list.
 */
package com.torsazo.android.wearable.internal;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.torsazo.android.wearable.Asset;
import com.torsazo.android.wearable.PutDataRequest;

public interface WearableService extends IInterface {
    void addListener(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, AddListenerRequest addListenerRequest) throws RemoteException;

    void connect(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, ConnectionConfiguration connectionConfiguration) throws RemoteException;

    /**
     * Uri arguments here and in getDataItem and getFdForUri may be null, because the stub passes
     * null when the sender's presence flag is 0.
     */
    void deleteDataItems(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, Uri uri) throws RemoteException;

    void disconnect(com.torsazo.android.wearable.internal.WearableCallback wearableCallback) throws RemoteException;

    void getConfig(com.torsazo.android.wearable.internal.WearableCallback wearableCallback) throws RemoteException;

    void getConnectedNodes(com.torsazo.android.wearable.internal.WearableCallback wearableCallback) throws RemoteException;

    void getDataItem(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, Uri uri) throws RemoteException;

    void getFdForAsset(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, Asset asset) throws RemoteException;

    void getFdForUri(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, Uri uri) throws RemoteException;

    void getLocalNode(com.torsazo.android.wearable.internal.WearableCallback wearableCallback) throws RemoteException;

    void getStorageInfo(com.torsazo.android.wearable.internal.WearableCallback wearableCallback) throws RemoteException;

    void putData(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, PutDataRequest putDataRequest) throws RemoteException;

    void removeListener(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, RemoveListenerRequest removeListenerRequest) throws RemoteException;

    /**
     * nodeId, path and data are read as plain string and byte-array values with no presence flag,
     * in this argument order.
     */
    void sendMessage(com.torsazo.android.wearable.internal.WearableCallback wearableCallback, String nodeId, String path, byte[] data) throws RemoteException;
}
