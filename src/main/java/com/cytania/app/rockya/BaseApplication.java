/*
 * Application subclass whose startup stores the package name in a static field, replaces every
 * Timber tree with one ReleaseLogger, enables encrypted analytics and refreshes its online config,
 * then asks ApiManager to adapt the wearable service and logs both availability flags.
 */
package com.cytania.app.rockya;

import android.app.Application;
import android.util.Log;

public class BaseApplication extends Application {

    /**
     * Static so code without a Context can read it; it is null until init() has run.
     */
    public static String packageName;
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        packageName = getApplicationContext().getPackageName();

        Log.i(packageName, "App init with build RELEASE");
        // Uprooting first leaves exactly one tree, so log lines are not written twice.
        timber.log.Timber.uprootAll();
        timber.log.Timber.plant(new ReleaseLogger());

        packageName = getApplicationContext().getPackageName();
        com.umeng.analytics.MobclickAgent.enableEncrypt(true);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);

        // A NoAvailableServiceException here is caught, so initialization still reaches the final
        // step whether or not the service adaptation worked.
        try {
            com.torsazo.android.common.ApiManager.getInstance().adaptService(this);
            boolean gms = com.torsazo.android.common.ApiManager.getInstance().isGmsAvailable(this);
            boolean mms = com.torsazo.android.common.ApiManager.getInstance().isMmsAvailable(this);
            timber.log.Timber.d("Adapted service, gms %s, mms %s", gms, mms);
        } catch (com.torsazo.android.common.NoAvailableServiceException e) {
            timber.log.Timber.e(e, "adapt wearable service failed.");
        }

        timber.log.Timber.i("App initialized");
    }
}
