// Stand-in for the wearable SDK's connection-failed listener.
package com.torsazo.android.common.api;

public interface i {

    /** onConnectionFailed */
    void a(com.torsazo.android.common.ConnectionResult result);
}
