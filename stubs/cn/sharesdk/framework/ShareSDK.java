// Stands for ShareSDK (social sharing): initialisation only records the settings it is given.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static String appKey;
    private static final Map<String, Map> platforms = new HashMap<String, Map>();

    public static void stopSDK() {
        appKey = null;
        platforms.clear();
    }

    /**
     * The context goes unused in this stub, while the real ShareSDK initialises itself with it.
     */
    public static void initSDK(Context context, String key) {
        appKey = key;
    }

    public static void initSDK(Context context) {
        initSDK(context, null);
    }

    public static void setPlatformDevInfo(String platform, Map devInfo) {
        platforms.put(platform, devInfo);
    }
}
