// Stand-in for the wearable SDK's MessageListener.
package com.torsazo.android.wearable;

public interface t {

    /** onMessageReceived */
    void a(o event);
}
