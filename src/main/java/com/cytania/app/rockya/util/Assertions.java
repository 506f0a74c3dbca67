/*
 * Logs the message as an error when the condition is false and returns the condition unchanged,
 * without throwing.
 */
package com.cytania.app.rockya.util;

import android.util.Log;

public final class Assertions {

    public static boolean assertTrue(boolean condition, String message) {
        if (!condition) {
            Log.e("Assert", message);
        }
        return condition;
    }
}
