/*
 * Sets up ShareSDK from an encrypted asset chosen by the device language. The asset is decrypted
 * with a key derived from the app's signing certificates and parsed as JSON. Its ShareSDK entry
 * supplies the app key, and each other entry is enabled or disabled by whether a matching app is
 * installed. Those entries are then registered as platform dev info after the SDK is initialized.
 * A JSON failure falls back to a default initialization.
 */
package com.cytania.app.rockya.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareSdkInitializer {

    /**
     * Pairs of language code and asset path; the path in the first pair is the fallback.
     */
    private static final String[][] SOCIAL_PLATFORM_FILES = new String[][]{
            new String[]{
                    Locale.US.getLanguage(),
                    "social/social-platforms.x"
            },
            new String[]{
                    Locale.CHINESE.getLanguage(),
                    "social/social-platforms-zh.x"
            }
    };

    public static void initShareSdk(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;

        // Default platform config to English.
        String configFile = SOCIAL_PLATFORM_FILES[0][1];
        for (int i = 0; i < SOCIAL_PLATFORM_FILES.length; i++) {
            // Only language codes are compared, so any regional variant of a listed language picks
            // that language's file.
            if (locale.getLanguage().equals(SOCIAL_PLATFORM_FILES[i][0])) {
                configFile = SOCIAL_PLATFORM_FILES[i][1];
                break;
            }
        }

        // The MD5 digest of the signing certificates is 16 bytes and serves directly as the AES
        // key.
        byte[] key = SignatureCrypto.getSignatureMd5(context);
        timber.log.Timber.d("Signature MD5: " + SignatureCrypto.toHex(key));

        try {
            String decrypted = readPlatformConfig(context, configFile, key);
            // Get share sdk config.
            JSONObject socialPlatforms = new JSONObject(decrypted);
            JSONObject shareSdkInfo = socialPlatforms.getJSONObject("ShareSDK");
            String shareSdkAppKey = shareSdkInfo.getString("AppKey");
            // The ShareSDK entry is removed so that filtering and registration see only platform
            // entries.
            socialPlatforms.remove("ShareSDK");

            // Filter un-enabled platforms.
            filterEnabledPlatforms(context, socialPlatforms);

            // Init ShareSDK.
            ShareSDK.stopSDK();
            // Any earlier SDK state is stopped before it is initialized again with the app key.
            ShareSDK.initSDK(context, shareSdkAppKey);

            // Set Platform dev info.
            registerPlatformDevInfo(socialPlatforms);
        } catch (JSONException e) {
            // Only JSONException reaches this fallback; other runtime exceptions propagate out of
            // initShareSdk.
            e.printStackTrace();

            // If anything happened, we just init ShareSDK with default settings.
            ShareSDK.stopSDK();
            ShareSDK.initSDK(context);
        }
    }

    /**
     * Reads the whole asset into memory, AES-decrypts it with the given key and returns the text
     * as UTF-8, or null if any step throws.
     */
    private static String readPlatformConfig(Context context, String configFile, byte[] key) {
        String decryptedString = null;
        try {
            AssetManager am = context.getAssets();
            InputStream in = am.open(configFile);
            // available() is taken as the full asset size, and a single read fills the buffer.
            byte[] encrypted = new byte[in.available()];
            in.read(encrypted);
            in.close();
            byte[] decrypted = SignatureCrypto.decryptAes(key, encrypted);

            decryptedString = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

    /** Filter un-installed social platforms. */
    private static void filterEnabledPlatforms(Context context, JSONObject platforms)
            throws JSONException {
        // Get all installed app packages.
        List<String> installedAppPackages = new ArrayList<String>();
        // Collects every installed package name so each platform pattern can be tested against the
        // full list.
        for (ApplicationInfo appInfo: context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA)) {
            installedAppPackages.add(appInfo.packageName);
        }

        for (Iterator<String> ppIter = platforms.keys(); ppIter.hasNext(); ) {
            String platform = ppIter.next();
            // Skips the ShareSDK key, which initShareSdk has already removed.
            if (TextUtils.equals(platform, "ShareSDK")) {
                continue;
            }

            JSONObject platformInfo = platforms.getJSONObject(platform);
            for (Iterator<String> ciIter = platformInfo.keys(); ciIter.hasNext(); ) {
                String configItem = ciIter.next();
                if (!configItem.equals("metaPackageName")) {
                    continue;
                }

                // A platform with metaPackageName starts disabled and is enabled only on a match.
                // Platforms without that key keep any Enable value they had.
                platformInfo.put("Enable", false);
                // The value is used as a regular expression; a malformed one throws
                // PatternSyntaxException, which the JSONException handler does not catch.
                Pattern packagePattern = Pattern.compile(platformInfo.getString(configItem));
                for (String installedAppPackage: installedAppPackages) {
                    if (packagePattern.matcher(installedAppPackage).matches()) {
                        platformInfo.put("Enable", true);
                        break;
                    }
                }
            }
        }
    }

    /** Wrap Platform mate info and register the platform dev info. */
    private static void registerPlatformDevInfo(JSONObject socialPlatforms) throws JSONException {
        // Each remaining top-level key is a platform name, and its items are copied into a new map
        // for ShareSDK.
        for (Iterator<String> ppIter = socialPlatforms.keys(); ppIter.hasNext(); ) {
            String platform = ppIter.next();
            Map<String, Object> devInfo = new HashMap<String, Object>();

            JSONObject platformInfo = socialPlatforms.getJSONObject(platform);
            timber.log.Timber.v("<" + platform);
            for (Iterator<String> ciIter = platformInfo.keys(); ciIter.hasNext(); ) {
                String configItem = ciIter.next();
                // Meta keys such as metaPackageName stay in the JSON but are left out of the map,
                // while the Enable flag set during filtering is included.
                if (!configItem.startsWith("meta")) { // Remove ShareSDK internal meta data.
                    devInfo.put(configItem, platformInfo.get(configItem));
                }
                // Every item name is logged at verbose level, including dropped meta keys, but no
                // values are logged.
                timber.log.Timber.v("    " + configItem);
            }
            timber.log.Timber.v(">");
            ShareSDK.setPlatformDevInfo(platform, devInfo);
        }
    }
}
