// Stand-in for the wearable SDK's MessageEvent.
package com.torsazo.android.wearable;

public interface MessageEvent {

    byte[] getData();

    String getPath();

    int getRequestId();
}
