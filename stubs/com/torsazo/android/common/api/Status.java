// Stand-in for the wearable SDK's Status (0 is success).
package com.torsazo.android.common.api;

public final class Status {

    /** The status code. */
    public final int c;

    public Status(int code) {
        c = code;
    }

    /** isSuccess */
    public boolean b() {
        return c == 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + c + "}";
    }
}
