package com.cytania.app.rockya;

import android.app.Application;
import android.util.Log;

public class BaseApplication extends Application {

    public static String packageName;
    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Runs once per process from onCreate. packageName is static and stays null until this has
     * run.
     */
    private void init() {
        packageName = getApplicationContext().getPackageName();

        Log.i(packageName, "App init with build RELEASE");
        a.a.a_2.a();
        a.a.a_2.a(new ReleaseLogger());

        packageName = getApplicationContext().getPackageName();
        com.a.a.a_2.a(true);
        com.a.a.b_2.a(this);

        // A NoAvailableServiceException here is caught, so initialization still reaches the final
        // step whether or not the service adaptation worked.
        try {
            com.torsazo.android.common.ApiManager.getInstance().adaptService(this);
            boolean gms = com.torsazo.android.common.ApiManager.getInstance().isGmsAvailable(this);
            boolean mms = com.torsazo.android.common.ApiManager.getInstance().isMmsAvailable(this);
            a.a.a_2.b("Adapted service, gms %s, mms %s", gms, mms);
        } catch (com.torsazo.android.common.NoAvailableServiceException e) {
            a.a.a_2.a(e, "adapt wearable service failed.");
        }

        a.a.a_2.c("App initialized");
    }
}
