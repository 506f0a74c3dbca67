// Stand-in for the wearable SDK's back-end selector (MMS companion or Google Play services); no watch here.
package com.torsazo.android.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    /** The chosen back end. */
    public c a;

    public static b_2 a() {
        return INSTANCE;
    }

    /** Whether the MMS companion service is present: there is none. */
    public static boolean a(Context context) {
        return false;
    }

    /** Whether Google Play services are installed. */
    public static boolean b(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Applies the chosen back end; the stand-in has nothing to set up. */
    public void b() {
    }
}
