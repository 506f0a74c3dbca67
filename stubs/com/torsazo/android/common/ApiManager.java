// Stand-in for the wearable SDK's back-end selector (MMS companion or Google Play services); no watch here.
package com.torsazo.android.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    /** The chosen back end. */
    public ApiGroup group;

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /** Whether the MMS companion service is present: there is none. */
    public static boolean isMmsAvailable(Context context) {
        return false;
    }

    /** Whether Google Play services are installed. */
    public static boolean isGmsAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Applies the chosen back end; the stand-in has nothing to set up. */
    public void loadService() {
    }
}
