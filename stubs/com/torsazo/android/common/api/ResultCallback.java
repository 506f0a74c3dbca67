// Stand-in for the wearable SDK's ResultCallback.
package com.torsazo.android.common.api;

public interface ResultCallback {

    void onResult(Result result);
}
