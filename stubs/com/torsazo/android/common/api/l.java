// Stand-in for the wearable SDK's ResultCallback.
package com.torsazo.android.common.api;

public interface l {

    /** onResult */
    void a(k result);
}
