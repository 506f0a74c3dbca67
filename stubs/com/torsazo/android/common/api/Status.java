// Stand-in for the wearable SDK's Status (0 is success).
package com.torsazo.android.common.api;

public final class Status {

    public final int statusCode;

    public Status(int code) {
        statusCode = code;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
