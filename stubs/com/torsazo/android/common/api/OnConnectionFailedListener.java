// Stand-in for the wearable SDK's connection-failed listener.
package com.torsazo.android.common.api;

public interface OnConnectionFailedListener {

    void onConnectionFailed(com.torsazo.android.common.ConnectionResult result);
}
