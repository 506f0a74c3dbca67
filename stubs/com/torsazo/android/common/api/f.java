// Stand-in for the wearable SDK's ApiClient.
package com.torsazo.android.common.api;

public abstract class f {

    /** Connects. */
    public abstract void a();

    /** Disconnects. */
    public abstract void b();
}
