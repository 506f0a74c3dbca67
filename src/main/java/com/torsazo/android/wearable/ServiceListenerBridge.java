/*
 * Receives wearable events through the listener stub and forwards each one to the owning service
 * as a task posted on that service's handler. All four callbacks follow one pattern. Each logs the
 * package name and calls checkConnectionState. Then, while holding the owner's lock, it posts a
 * task only if the owner is not stopped. Events that arrive after the owner is stopped are
 * dropped, not queued for later.
 */
package com.torsazo.android.wearable;

import com.torsazo.android.wearable.internal.DataHolder;
import com.torsazo.android.wearable.internal.EventListenerStub;
import com.torsazo.android.wearable.internal.MessageEventHolder;
import com.torsazo.android.wearable.internal.NodeHolder;
import com.torsazo.util.SloganAnimationAction;

final class ServiceListenerBridge
    extends EventListenerStub
{

    /**
     * Owning service; its lock, handler and stopped state decide whether an event is delivered.
     * Posted tasks read it back through this field.
     */
    final WearableServiceImpl ownerRef;

    private ServiceListenerBridge(WearableServiceImpl wearableservice) {
        ownerRef = wearableservice;
    }

    ServiceListenerBridge(WearableServiceImpl wearableservice, byte byte0) {
        this(wearableservice);
    }

    @Override
    public final void onDataChanged(DataHolder dataholder) {
        SloganAnimationAction.log("WearableListenerService", (new StringBuilder()).append("on data changed, package name = ")
                .append(ownerRef.getPackageName()).toString());
        ownerRef.checkConnectionState();
        // The stopped check and the post happen under the same lock, so code that holds that lock
        // sees them as one step.
        synchronized (ownerRef.lock) {
            if (!ownerRef.isStopped())
                ownerRef.getHandler().post(new DataChangedTask(this, dataholder));
        }
    }

    @Override
    public final void onMessageReceived(MessageEventHolder messageeventholder)
    {
        SloganAnimationAction.log("WearableListenerService", (new StringBuilder()).append("on message received, package name = ")
                .append(ownerRef.getPackageName()).toString());
        ownerRef.checkConnectionState();
        synchronized (ownerRef.lock) {
            // Same order as onDataChanged. The posted MessageEventTask later passes the holder to
            // the owner's dispatchMessageEvent.
            if (!ownerRef.isStopped())
                ownerRef.getHandler().post(new MessageEventTask(this, messageeventholder));
        }
    }

    @Override
    public final void onPeerConnected(NodeHolder nodeholder)
    {
        SloganAnimationAction.log("WearableListenerService", (new StringBuilder()).append("on peer connected, package name = ")
                .append(ownerRef.getPackageName()).toString());
        ownerRef.checkConnectionState();
        synchronized(ownerRef.lock)
        {
            if(!ownerRef.isStopped())
                ownerRef.getHandler().post(new PeerConnectedTask(this, nodeholder));
        }
    }

    @Override
    public final void onPeerDisconnected(NodeHolder nodeholder)
    {
        SloganAnimationAction.log("WearableListenerService", (new StringBuilder()).append("on peer disconnected, package name = ")
                .append(ownerRef.getPackageName()).toString());
        ownerRef.checkConnectionState();
        synchronized (ownerRef.lock)
        {
            if (!ownerRef.isStopped())
                ownerRef.getHandler().post(new PeerDisconnectedTask(this, nodeholder));
        }
    }
}
