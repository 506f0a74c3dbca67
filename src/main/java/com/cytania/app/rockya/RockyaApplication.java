/*
 * Application start-up: records the package name, makes ReleaseLogger the sole Timber tree,
 * configures analytics, then picks a service group, MMS before GMS, and loads it.
 */
package com.cytania.app.rockya;

import android.app.Application;
import android.util.Log;

import com.torsazo.android.common.ApiGroup;
import com.torsazo.android.common.ApiManager;
import com.torsazo.android.common.NoAvailableServiceException;

public class RockyaApplication extends Application {

    /**
     * Set in onCreate; null until the Application is created.
     */
    public static String packageName;

    @Override
    public void onCreate() {
        super.onCreate();
        packageName = getApplicationContext().getPackageName();
        Log.i(packageName, "App init with build RELEASE");
        // Removing all trees first makes ReleaseLogger the only receiver of later Timber calls.
        timber.log.Timber.uprootAll();
        timber.log.Timber.plant(new ReleaseLogger());
        packageName = getApplicationContext().getPackageName();
        com.umeng.analytics.MobclickAgent.enableEncrypt(true);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);

        // The first check selects MMS, else the second selects GMS. If neither passes,
        // NoAvailableServiceException is thrown and caught below.
        ApiManager manager = null;
        try {
            manager = ApiManager.getInstance();
            if (ApiManager.isMmsAvailable(this)) {
                manager.group = ApiGroup.MMS;
            } else if (ApiManager.isGmsAvailable(this)) {
                manager.group = ApiGroup.GMS;
            } else {
                throw new NoAvailableServiceException();
            }
            // Runs only after a group was chosen; the throw above skips it.
            manager.loadService();
            // Both checks are repeated just for the log line, whichever group was chosen.
            final boolean google_adapted = ApiManager.isGmsAvailable(this);
            final boolean torsazo_adapted = ApiManager.isMmsAvailable(this);
            timber.log.Timber.d("Adapted service, gms %s, mms %s", google_adapted, torsazo_adapted);
        } catch (NoAvailableServiceException e) {
            // Start-up continues without a loaded service when neither group is available.
            timber.log.Timber.e(e,"adapt wearable service failed.");
        }

        timber.log.Timber.i("App initialized");
    }
}
