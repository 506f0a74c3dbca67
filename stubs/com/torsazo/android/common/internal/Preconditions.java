// Stand-in for the wearable SDK's Preconditions.
package com.torsazo.android.common.internal;

public final class Preconditions {

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
}
