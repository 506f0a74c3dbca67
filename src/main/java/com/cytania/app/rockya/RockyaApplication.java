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
        timber.log.Timber.uprootAll();
        // Installs ReleaseLogger, so log calls after this point go through it.
        timber.log.Timber.plant(new ReleaseLogger());
        packageName = getApplicationContext().getPackageName();
        com.umeng.analytics.MobclickAgent.enableEncrypt(true);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);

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
            timber.log.Timber.d("Adapted service, gms %s, mms %s", google_adapted, torsazo_adapted);
        } catch (d e) {
            // Failure is only logged, and startup continues without an adapted wearable service.
            timber.log.Timber.e(e,"adapt wearable service failed.");
        }

        timber.log.Timber.i("App initialized");
    }
}
