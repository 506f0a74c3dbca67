// Stand-in for the wearable SDK's MessageListener.
package com.torsazo.android.wearable;

public interface MessageListener {

    void onMessageReceived(MessageEvent event);
}
