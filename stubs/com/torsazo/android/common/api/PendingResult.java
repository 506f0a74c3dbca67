// Stand-in for the wearable SDK's PendingResult; every call of the stand-in has already finished.
package com.torsazo.android.common.api;

public final class PendingResult {

    private final k result;

    public PendingResult(k result) {
        this.result = result;
    }

    /** await */
    public k a() {
        return result;
    }

    /** setResultCallback */
    public void a(l callback) {
        callback.a(result);
    }
}
