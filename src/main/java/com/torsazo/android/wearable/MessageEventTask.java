/*
 * Carries one message event from the bridge's callback to the owning service: run hands the stored
 * event to that service's dispatchMessageEvent.
 */
package com.torsazo.android.wearable;

import com.torsazo.android.wearable.internal.MessageEventHolder;

final class MessageEventTask
    implements Runnable
{

    final MessageEventHolder event;
    final ServiceListenerBridge ownerRef;

    MessageEventTask(ServiceListenerBridge servicelistenerbridge, MessageEventHolder messageeventholder)
    {
        ownerRef = servicelistenerbridge;
        event = messageeventholder;
    }

    @Override
    public final void run()
    {
        ownerRef.ownerRef.dispatchMessageEvent(event);
    }
}
