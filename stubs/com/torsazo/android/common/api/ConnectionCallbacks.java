// Stand-in for the wearable SDK's connection callbacks.
package com.torsazo.android.common.api;

import android.os.Bundle;

public interface ConnectionCallbacks {

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
