/*
 * Static wrapper around MobclickAgent reporting. The simpler event methods build a one-entry map
 * under the caller key and delegate to onEventWithMap. Each event method logs through Timber and
 * forwards the event only while the enabled flag is set. Error reports and the config lookup are
 * forwarded whether or not the flag is set.
 */
package com.cytania.app.rockya.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

    /**
     * Starts true; once disable clears it, no method here sets it back.
     */
    private static boolean enabled = true;

    public static void disable() {
         enabled = false;
    }

    public static void onEvent(Context c, String eventId) {
        // Supplies a fixed default caller value when the caller gives none.
        onEventWithCaller(c, eventId, "v_main_content");
    }

    public static void onEventWithCaller(Context c, String eventId, String caller) {
        Map<String, String> keyMap = new HashMap<String, String>();
        keyMap.put("k_caller", caller);
        onEventWithMap(c, eventId, keyMap);
    }

    public static void onEventWithMap(Context c, String eventId, Map map) {
        timber.log.Timber.d("Event: " + eventId + ", map: " + map);
        // The log call happens even when disabled; only forwarding is skipped.
        if (enabled) {
            com.umeng.analytics.MobclickAgent.onEvent(c, eventId, map);
        }
    }

    public static void onEventWithValue(Context c, String eventId, Map map, int value) {
        // Same gating as onEventWithMap, with a numeric value sent along with the map.
        timber.log.Timber.d("Event: " + eventId + ", map: " + map + ", value " + value);
        if (enabled) {
            com.umeng.analytics.MobclickAgent.onEventValue(c, eventId, map, value);
        }
    }

    public static String getChannel(Context c, String defaultChannel) {
        return com.umeng.analytics.MobclickAgent.getConfigParams(c, defaultChannel);
    }

    public static void logError(Context c, Throwable tr) {
        // A throwable with no message logs as null, and it is still reported.
        timber.log.Timber.e("Get error %s", tr.getMessage());
        com.umeng.analytics.MobclickAgent.reportError(c, tr);
    }

    public static void logErrorMessage(Context c, String errorMessage) {
        timber.log.Timber.e("Get error %s", errorMessage);
        com.umeng.analytics.MobclickAgent.reportError(c, errorMessage);
    }
}
