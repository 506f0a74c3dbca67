/*
 * Wraps one ApiClient with the Wearable API. Incoming messages are split by path prefix between
 * event listeners and data listeners, and outgoing data goes through SendDataTask and
 * SendResultCallback. Three flags coordinate teardown. sending is raised for each send and cleared
 * when the send completes. connecting marks a requested disconnect. disconnect proceeds only when
 * connecting is set and sending is clear, so a send in flight finishes first. peerConnected
 * records the most recent peer event.
 */
package com.cytania.app.rockya.pace.wear;

import android.content.Context;
import android.os.Bundle;

import com.torsazo.android.common.ConnectionResult;
import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.ApiClientBuilder;
import com.torsazo.android.common.api.ConnectionCallbacks;
import com.torsazo.android.common.api.OnConnectionFailedListener;
import com.torsazo.android.common.internal.ApiClientImpl;
import com.torsazo.android.common.internal.Preconditions;
import com.torsazo.android.wearable.MessageEvent;
import com.torsazo.android.wearable.MessageListener;
import com.torsazo.android.wearable.Node;
import com.torsazo.android.wearable.NodeListener;
import com.torsazo.android.wearable.NodesResult;
import com.torsazo.android.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Connects to the wearable API and exchanges events and data with the connected peers.
 */
public final class WearClient implements ConnectionCallbacks, OnConnectionFailedListener,
        NodeListener, MessageListener {

    /**
     * Built once in the constructor, with this object registered as both the connection callback
     * and the failure callback.
     */
    public ApiClient api;
    /**
     * Notified once in onConnected. It is cleared on suspension, failure or disconnect, so a later
     * connection needs it set again.
     */
    public ConnectionListener connectionListener;
    // PeerStatusTask reads it on a worker thread while the main thread adds to it.
    List peerListeners = new CopyOnWriteArrayList<>();
    /**
     * The event and data lists also decide message-listener registration: addListeners and
     * removeListeners act only while both lists are empty.
     */
    List eventListeners = new ArrayList<>();
    List dataListeners = new ArrayList<>();
    private Context context;
    boolean connecting;
    boolean peerConnected;
    boolean sending;

    /** Collects the ids of all connected peer nodes. */
    static Collection<String> getPeerNodes(WearClient client) {
        // A set, so a node reported twice still gets only one message.
        HashSet<String> nodes = new HashSet<>();
        for (Node peer : ((NodesResult) Wearable.NodeApi.getConnectedNodes(client.api).await()).getNodes()) {
            nodes.add(peer.getId());
        }
        return nodes;
    }

    static void sendMessage(WearClient client, String node, String path, byte[] data) {
        // Every per-node send gets its own SendResultCallback, and each callback clears sending
        // and tries disconnect again.
        Wearable.MessageApi.sendMessage(client.api, node, path, data).setResultCallback(new SendResultCallback(client));
    }

    public WearClient(Context c) {
        context = c;
        peerConnected = false;
        ApiClientBuilder builder = new ApiClientBuilder(context);
        builder.connectionCallbacks.add(this);
        builder.connectionFailedListeners.add(this);
        builder.apis.add(Wearable.API);
        // Checks that an API was added before the client is built; Wearable.API was added just
        // above, so the check passes.
        Preconditions.checkArgument(!builder.apis.isEmpty(), "must call addApi() to add at least one API");
        api = new ApiClientImpl(
                builder.context, builder.apis, builder.connectionCallbacks, builder.connectionFailedListeners);
        connecting = false;
        sending = false;
    }

    public final void sendData(String path, String data) {
        Timber.d("sendData: %s -> %s",
                path, data);
        sending = true;
        new SendDataTask(this)
                .execute(new String[]{path, data});
    }

    /**
     * Registers this object with MessageApi only while no event or data listener is held, so it
     * must be called before a listener is added. WearConnectionListener calls it before each add,
     * and the second call does nothing.
     */
    final void addListeners() {
        if (!eventListeners.isEmpty() || !dataListeners.isEmpty())
            return;

        Wearable.MessageApi.addMessageListener(api, this);
    }

    /**
     * Unregisters only once both lists are empty, so callers must remove their listener first.
     * WearDataSender.disconnect calls it after each removal, and only the second call takes
     * effect.
     */
    final void removeListeners() {
        if (!eventListeners.isEmpty() || !dataListeners.isEmpty())
            return;

        Wearable.MessageApi.removeMessageListener(api, this);
    }

    /**
     * Returns unless a disconnect was requested and no send is pending. For example, with sending
     * true this call returns, and SendResultCallback later clears sending and calls it again.
     * Clearing connecting makes the teardown run only once.
     */
    final void disconnect() {
        if (!connecting || sending)
            return;

        connecting = false;
        Wearable.NodeApi.removeNodeListener(api, this);
        api.disconnect();
        connectionListener = null;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Timber.d((new StringBuilder()).append("onConnected: ").append(bundle).toString());
        // The node listener is added on connect and removed in disconnect, so peer events arrive
        // only while connected.
        Wearable.NodeApi.addNodeListener(api, this);
        new PeerStatusTask(this).execute(new Void[0]);
        if (connectionListener != null)
            connectionListener.onConnected();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Timber.e((new StringBuilder()).append("onConnectionSuspended: ").append(cause).toString());
        connectionListener = null;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e((new StringBuilder()).append("onConnectionFailed: ").append(connectionResult).toString());
        connectionListener = null;
    }

    @Override
    public final void onPeerConnected(Node peer) {
        Timber.d((new StringBuilder()).append("onPeerConnected: ").append(peer).toString());
        // peerConnected is set before the listeners are told, so a listener that reads it sees the
        // new state.
        peerConnected = true;

        for (PeerStateListener peerListener : (List<PeerStateListener>) peerListeners) {
            peerListener.onPeerConnected();
        }
    }

    @Override
    public final void onPeerDisconnected(Node peer) {
        Timber.d((new StringBuilder()).append("onPeerDisconnected: ").append(peer).toString());
        peerConnected = false;
        for (PeerStateListener peerListener : (List<PeerStateListener>) peerListeners) {
            peerListener.onPeerDisconnected();
        }
    }

    @Override
    public final void onMessageReceived(MessageEvent event) {
        Timber.i("onEventReceived(): %d %s", event.getRequestId(), event.getPath());
        String path = event.getPath();
        // Routing is by prefix. "/event/service/play" goes to event listeners with the request id,
        // and "/data/motion/spm" goes to data listeners with its bytes decoded in the platform
        // default charset. Any other path is dropped.
        if (path.startsWith("/event")) {
            for (SyncCallback eventListener : (List<SyncCallback>) eventListeners) {
                eventListener.onResult(event.getRequestId(), path);
            }
        } else if (path.startsWith("/data")) {
            byte bytes[] = event.getData();
            for (DataListener dataListener : (List<DataListener>) dataListeners) {
                dataListener.onDataReceived(path, new String(bytes));
            }
        }
    }
}
