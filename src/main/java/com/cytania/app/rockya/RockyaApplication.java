package com.cytania.app.rockya;

import android.app.Application;
import android.util.Log;

import com.torsazo.android.common.c;
import com.torsazo.android.common.d;

/**
 * Process-wide setup runs once, before any activity is created.
 */
public class RockyaApplication extends Application {

    /**
     * Null until onCreate assigns it.
     */
    public static String packageName;

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getApplicationContext().getPackageName();
        Log.i(packageName, "App init with build RELEASE");
        a.a.a_2.a();
        // Installs ReleaseLogger, so log calls after this point go through it.
        a.a.a_2.a(new ReleaseLogger());
        packageName = getApplicationContext().getPackageName();
        com.umeng.a.a_2.a();
        com.umeng.a.b_2.c(this);

        // The first check selects MMS, else the second selects GMS. If neither passes, d is thrown
        // and caught below.
        com.torsazo.android.common.b_2 sync = null;
        try {
            sync = com.torsazo.android.common.b_2.a();
            if (com.torsazo.android.common.b_2.a(this)) {
                sync.a = c.MMS;
            } else if (com.torsazo.android.common.b_2.b(this)) {
                sync.a = c.GMS;
            } else {
                throw new d();
            }
            sync.b();
            com.torsazo.android.common.b_2.a();
            final boolean google_adapted = com.torsazo.android.common.b_2.b(this);
            com.torsazo.android.common.b_2.a();
            final boolean torsazo_adapted = com.torsazo.android.common.b_2.a(this);
            a.a.a_2.b("Adapted service, gms %s, mms %s", google_adapted, torsazo_adapted);
        } catch (d e) {
            // Failure is only logged, and startup continues without an adapted wearable service.
            a.a.a_2.a(e,"adapt wearable service failed.");
        }

        a.a.a_2.c("App initialized");
    }
}
