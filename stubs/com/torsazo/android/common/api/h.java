// Stand-in for the wearable SDK's connection callbacks.
package com.torsazo.android.common.api;

import android.os.Bundle;

public interface h {

    /** onConnected */
    void a(Bundle connectionHint);

    /** onConnectionSuspended */
    void a(int cause);
}
