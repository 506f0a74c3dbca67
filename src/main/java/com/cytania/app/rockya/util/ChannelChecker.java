/*
 * Reads a channel name from the app's manifest meta-data and tests it against a fixed channel
 * name.
 */
package com.cytania.app.rockya.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelChecker {

    public static boolean isTestinChannel(Context context) {
        String channel = getChannelName(context);
        return "Testin".equals(channel);
    }

    private static String getChannelName(Context context) {
        // A failed package lookup, or missing meta-data that leaves metaData null, is logged and
        // keeps this empty default. A missing key yields null, which also fails the equals test.
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.e(e, "Failed to load meta-data");
        } catch (NullPointerException e) {
            timber.log.Timber.e(e, "Failed to load meta-data");
        }
        return channel;
    }
}
