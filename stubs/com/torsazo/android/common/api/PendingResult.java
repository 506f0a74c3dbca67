// Stand-in for the wearable SDK's PendingResult; every call of the stand-in has already finished.
package com.torsazo.android.common.api;

public final class PendingResult {

    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    public Result await() {
        return result;
    }

    public void setResultCallback(ResultCallback callback) {
        callback.onResult(result);
    }
}
