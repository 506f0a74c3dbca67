// Stands for the analytics service's MobclickAgent: there is no service here, so nothing is sent and no online
// configuration exists.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
    }

    /** No online configuration: every parameter is empty. */
    public static String getConfigParams(Context context, String key) {
        // Always empty here, unlike the real agent, which returns the value that
        // updateOnlineConfig fetched from the server.
        return "";
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void enableEncrypt(boolean enable) {
    }
}
