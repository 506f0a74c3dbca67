/*
 * Fills a share dialog with text, links and an image chosen for the device language. Each text
 * comes from a channel value keyed per language, falling back to a string resource. The image is
 * named by a hash of its URL: an existing file in the share folder is used directly, otherwise
 * Picasso loads it and ShareCallback writes it there and sets the path later. getWebsiteUrl reuses
 * the same language and key lookup for a single value.
 */
package com.cytania.app.rockya.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cytania.app.rockya.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.Locale;

public final class ShareHelper {
    public final OnekeyShare oneKeyShare;
    private final Target callback = new ShareCallback(this);
    /**
     * Set by share before any image load; ShareCallback reads it to name the written file.
     */
    String imageFileName;

    /**
     * Index order is also the suffix order in resourceKeys: 0 is English, 1 is Chinese.
     */
    private static final String[] LANGUAGES = new String[] {
        Locale.US.getLanguage(), Locale.CHINESE.getLanguage()
    };

    /**
     * Read once when the class loads, from the primary external storage path.
     */
    static final String baseDir = Environment.getExternalStorageDirectory().getPath() + "/pace";
    static final String shareDir = baseDir + "/share";

    public static void init(Context context) {
        ShareSdkInitializer.initShareSdk(context);
    }

    public ShareHelper() {
        oneKeyShare = new OnekeyShare();
    }

    /**
     * Two keys per resource in resourceIds order, English then Chinese, so the key for resource i
     * and language l sits at i * 2 + l.
     */
    private static final String[] resourceKeys = {
        "share-msg",
        "share-msg-zh",
        "share-image",
        "share-image-zh",
        "share-site-url",
        "share-site-url-zh",
        "website-url",
        "website-url-zh"
    };

    private static final int[] resourceIds = new int[] {
        R.string.social_share_msg,
        R.string.social_share_image,
        R.string.social_share_site,
        R.string.social_website_url
    };

    /**
     * An empty channel value counts as unset and falls back to the string resource.
     */
    private static String getResource(Context context, String key, String fallback) {
        String ret = Analytics.getChannel(context, key);
        if (!ret.isEmpty()) {
            return ret;
        } else {
            return fallback;
        }
    }

    public void share(Context context) {
        final Resources res = context.getResources();
        Locale lcl = res.getConfiguration().locale;
        int resI = 0; // default to English (Us)
        // Picks the index of the locale's language; any other language keeps 0. E.g. a 'zh' locale
        // gives 1.
        for(int i = LANGUAGES.length - 1; i >= 0; i--) { // find suitable resources
            if(lcl.getLanguage().equals(LANGUAGES[i])) {
                resI = i;
                break;
            }
        }

        String resources[] = new String[resourceIds.length];
        for (int i = 0; i < resourceIds.length; i++) {
            // E.g. resource 2 under Chinese: 2 * 2 + 1 = 5, the 'share-site-url-zh' key.
            String key = resourceKeys[i * LANGUAGES.length + resI];
            String defaultValue = res.getString(resourceIds[i]);
            resources[i] = getResource(context, key, defaultValue);
        }

        String share_msg = resources[0];
        // Index 3 is the website URL, used as the link target everywhere below; index 2, the site
        // text, is appended to the message.
        String share_site_url = resources[3];
        String share_site = resources[2];
        String share_image = resources[1];

        logging.core.Logger.log("Prepare resource on " + share_site_url + "(" + share_site + "),"
                + " with image " + share_image + ", " + share_msg);

        String share_txt = share_msg + " " + share_site;
        String site_name = context.getString(R.string.app_name) + " - " + context.getString(R.string.poster_slogan_subtitle);

        oneKeyShare.setTitle(site_name);
        oneKeyShare.setTitleUrl(share_site_url);
        oneKeyShare.setText(share_txt);
        oneKeyShare.setUrl(share_site_url);
        oneKeyShare.setSite(site_name);
        oneKeyShare.setSiteUrl(share_site_url);

        // Without a '.' in the last path segment, lastIndexOf gives -1 and substring throws, so ext
        // stays "".
        String ext = "";
        try {
            String imageName = share_image.substring(share_image.lastIndexOf("/") + 1);
            ext = imageName.substring(imageName.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
        // E.g. an image URL ending in 'logo.png' gives the hex hash of the full URL plus '.png',
        // so the same URL always maps to the same file.
        imageFileName = Integer.toHexString(share_image.hashCode()) + ext;

        // if the file existed, use it
        File imgFile = new File(shareDir, imageFileName);
        // A file from an earlier load is reused without a network request.
        if (imgFile.exists()) {
            oneKeyShare.setImagePath(imgFile.getPath());
        } else {
            // load the image, the callback stores it in the share folder
            // The callback field receives the bitmap and writes it under imageFileName, so
            // imageFileName must be set before the load starts.
            Picasso.with(context).load(share_image).into(callback);
        }
    }

    public static String getWebsiteUrl(Context context) {
        final Resources res = context.getResources();
        Locale lcl = res.getConfiguration().locale;
        int resI = 0; // default to English (Us)
        for(int i = LANGUAGES.length - 1; i >= 0; i--) { // find suitable resources
            if(lcl.getLanguage().equals(LANGUAGES[i])) {
                resI = i;
                break;
            }
        }

        // Website URL keys belong to resource 3, so the index is 2 * 3 + resI, which is 6 or 7.
        String key = resourceKeys[LANGUAGES.length * 3 + resI];
        String defaultValue = res.getString(resourceIds[3]);
        return getResource(context, key, defaultValue);
    }
}
